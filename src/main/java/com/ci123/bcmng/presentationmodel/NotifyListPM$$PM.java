/*
 * Exposes NotifyListPM to RoboBinding by name. It reports three bindable properties, no data-set
 * properties and three event methods. On request it builds a SimpleProperty or Function that
 * forwards reads, writes and calls to the wrapped model held in presentationModel. The names
 * returned by propertyNames and eventMethods must match the branches in tryToCreateProperty and
 * tryToCreateFunction, since a name with no branch yields null. No property is declared to depend
 * on another, so the dependency map stays empty.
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

@SuppressWarnings({ "unchecked", "rawtypes" })
public class NotifyListPM$$PM extends AbstractPresentationModelObject
{
  // Every property and function built below reads or calls through this one wrapped instance, so
  // bound views see its live state.
  final NotifyListPM presentationModel;

  public NotifyListPM$$PM(NotifyListPM notifyListPM)
  {
    super(notifyListPM);
    presentationModel = notifyListPM;
  }

  public Set<String> propertyNames()
  {
    return Sets.newHashSet("left", "right", "title");
  }

  public Set<String> dataSetPropertyNames()
  {
    return Sets.newHashSet();
  }

  public Set<MethodDescriptor> eventMethods()
  {
    return Sets.newHashSet(createMethodDescriptor("doRight"), 
      createMethodDescriptor("getNotifyList", Object.class), 
      createMethodDescriptor("doLeft"));
  }

  public Map<String, Set<String>> propertyDependencies()
  {
    Map dependencies = Maps.newHashMap();
    return dependencies;
  }

  public SimpleProperty tryToCreateProperty(String name)
  {
    if (name.equals("left")) {
      // "left" is readable but not writable, so its getter-setter overrides only getValue and
      // exposes the Integer resource id from getLeft.
      PropertyDescriptor descriptor = 
        createPropertyDescriptor(Integer.class, name, true, false);
      AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        public Integer getValue() {
          return presentationModel.getLeft();
        }
      };
      return new SimpleProperty(this, descriptor, 
        getSet);
    }if (name.equals("right")) {
      // "right" and "title" are both readable and writable, so setValue on each forwards binding
      // writes to the model's setter.
      PropertyDescriptor descriptor = 
        createPropertyDescriptor(String.class, name, true, true);
      AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
        public String getValue() {
          return presentationModel.getRight();
        }

        public void setValue(String newValue)
        {
          presentationModel.setRight(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, 
        getSet);
    }if (name.equals("title")) {
      PropertyDescriptor descriptor = 
        createPropertyDescriptor(String.class, name, true, true);
      AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
        public String getValue() {
          return presentationModel.getTitle();
        }

        public void setValue(String newValue)
        {
          presentationModel.setTitle(newValue);
        }
      };
      return new SimpleProperty(this, 
        descriptor, getSet);
    }
    // Any name other than the three above returns null, meaning the property is not offered by
    // this model.
    return null;
  }

  public DataSetProperty tryToCreateDataSetProperty(String name)
  {
    return null;
  }

  public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
  {
    // Descriptors compare by name and parameter types, so "getNotifyList" matches only when asked
    // for with a single Object parameter.
    if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
      return new Function() {
        public Object call(Object... args) {
          presentationModel.doRight();
          // The model's event methods are void, so each Function returns null.
          return null;
        }
      };
    }if (methodDescriptor.equals(createMethodDescriptor("getNotifyList", Object.class))) {
      return new Function() {
        public Object call(Object... args) {
          // The call expects at least one argument; args[0] is passed on and any further arguments
          // are ignored.
          presentationModel.getNotifyList(args[0]);
          return null;
        }
      };
    }if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
      return new Function() {
        public Object call(Object... args) {
          presentationModel.doLeft();
          return null;
        }
      };
    }
    return null;
  }
}
