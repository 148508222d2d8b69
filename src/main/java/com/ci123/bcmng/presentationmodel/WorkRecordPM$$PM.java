/*
 * Adapts a WorkRecordPM to RoboBinding. It lists five simple properties and five event methods. On
 * request it builds property objects whose get/set forward to the model, and Function objects that
 * invoke the model's event handlers. The two date properties are the only writable ones, so
 * two-way bindings on startDate and endDate reach setStartDate and setEndDate. Names must agree
 * between the listing methods and the factory branches, since an unmatched name yields null.
 */
package com.ci123.bcmng.presentationmodel;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

public class WorkRecordPM$$PM extends AbstractPresentationModelObject
{
  /**
   * Wrapped model; every generated accessor and function closes over it.
   */
  final WorkRecordPM presentationModel;
  
  public WorkRecordPM$$PM(WorkRecordPM presentationModel) {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }

  @Override
  public Set<String> propertyNames() {
    // Must list exactly the names handled in tryToCreateProperty; the order here has no effect
    // because a HashSet is returned.
    return Sets.newHashSet("endDate", "left", "right", "startDate", "title");
  }

  @Override
  public Set<String> dataSetPropertyNames() {
    return Sets.newHashSet();
  }

  @Override
  public Set<MethodDescriptor> eventMethods() {
    // Five handlers, each matched by name in tryToCreateFunction.
    return Sets.newHashSet(createMethodDescriptor("doChooseStartDate"), createMethodDescriptor("doRight"), createMethodDescriptor("doSearch"), createMethodDescriptor("doLeft"), createMethodDescriptor("doChooseEndDate"));
  }

  @Override
  public Map<String, Set<String>> propertyDependencies() {
    // No property depends on another, so a date change refreshes only that date's binding.
    Map<String, Set<String>> dependencies = Maps.newHashMap();
    return dependencies;
  }

  @Override
  public SimpleProperty tryToCreateProperty(String propertyName) {
    // Exactly one branch assigns this variable, and a single return follows, unlike the early
    // returns in tryToCreateFunction.
    SimpleProperty property;
    if (propertyName.equals("endDate")) {
      // Readable and writable: setValue passes the bound text to setEndDate, which stores it and
      // fires the change notification.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
        @Override
        public String getValue() {
          return presentationModel.getEndDate();
        }

        @Override
        public void setValue(String newValue) {
          presentationModel.setEndDate(newValue);
        }
      };
      property = new SimpleProperty(this, descriptor, getSet);
    } else if (propertyName.equals("left")) {
      // Read-only Integer; getLeft returns a drawable resource id.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
        @Override
        public Integer getValue() {
          return presentationModel.getLeft();
        }
      };
      property = new SimpleProperty(this, descriptor, getSet);
    } else if (propertyName.equals("title")) {
      // Read-only here, unlike the title property of the web-view model, because getTitle returns
      // a constant string.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
        @Override
        public String getValue() {
          return presentationModel.getTitle();
        }
      };
      property = new SimpleProperty(this, descriptor, getSet);
    } else if (propertyName.equals("right")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
        @Override
        public String getValue() {
          return presentationModel.getRight();
        }
      };
      property = new SimpleProperty(this, descriptor, getSet);
    } else if (propertyName.equals("startDate")) {
      // Writable like endDate; the date picker also updates it, through setStartDate.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
        @Override
        public String getValue() {
          return presentationModel.getStartDate();
        }

        @Override
        public void setValue(String newValue) {
          presentationModel.setStartDate(newValue);
        }
      };
      property = new SimpleProperty(this, descriptor, getSet);
    } else {
      // An unknown name gives null, so the caller can treat the property as absent.
      property = null;
    }
    return property;
  }

  @Override
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    return null;
  }

  @Override
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
    // Each descriptor is recreated by name and compared with equals, producing a new Function for
    // every lookup. The arguments are ignored and null is returned.
    if (methodDescriptor.equals(createMethodDescriptor("doChooseStartDate"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.doChooseStartDate();
          return null;
        }
      };
    }

    if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.doRight();
          return null;
        }
      };
    }

    if (methodDescriptor.equals(createMethodDescriptor("doSearch"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.doSearch();
          return null;
        }
      };
    }

    if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.doLeft();
          return null;
        }
      };
    }

    if (methodDescriptor.equals(createMethodDescriptor("doChooseEndDate"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.doChooseEndDate();
          return null;
        }
      };
    }

    // Reached when no event method matches.
    return null;
  }
}
