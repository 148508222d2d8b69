/*
 * Adapts a UniversalWebViewPM to the RoboBinding binder. It reports the names that can be bound,
 * then builds on request a property or function object that forwards reads, writes and event calls
 * to the wrapped model. The names returned by propertyNames and eventMethods have to match the
 * branches of tryToCreateProperty and tryToCreateFunction, because a listed name with no matching
 * branch gets null. There are no data-set properties and no dependencies between properties.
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

public class UniversalWebViewPM$$PM extends AbstractPresentationModelObject
{
  /**
   * Target of every getter, setter and event call built below; it is fixed at construction.
   */
  final UniversalWebViewPM presentationModel;
  
  public UniversalWebViewPM$$PM(UniversalWebViewPM presentationModel) {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }

  @Override
  public Set<String> propertyNames() {
    // Each name here needs a matching branch in tryToCreateProperty; a HashSet is returned, so the
    // order has no effect.
    return Sets.newHashSet("left", "right", "title");
  }

  @Override
  public Set<String> dataSetPropertyNames() {
    return Sets.newHashSet();
  }

  @Override
  public Set<MethodDescriptor> eventMethods() {
    return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"));
  }

  @Override
  public Map<String, Set<String>> propertyDependencies() {
    // Empty, so no property is refreshed as a side effect of another property changing.
    Map<String, Set<String>> dependencies = Maps.newHashMap();
    return dependencies;
  }

  @Override
  public SimpleProperty tryToCreateProperty(String propertyName) {
    if (propertyName.equals("right")) {
      // Read-only string: the flags are readable true and writable false, so the get/set object
      // overrides only getValue.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
        @Override
        public String getValue() {
          return presentationModel.getRight();
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }

    if (propertyName.equals("left")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
        @Override
        public Integer getValue() {
          return presentationModel.getLeft();
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }

    if (propertyName.equals("title")) {
      // This is the only writable property; setValue forwards to setTitle, which also fires the
      // model's change notification.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
        @Override
        public String getValue() {
          return presentationModel.getTitle();
        }

        @Override
        public void setValue(String newValue) {
          presentationModel.setTitle(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }

    // Null tells the caller that the name is not a simple property of this model.
    return null;
  }

  @Override
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    return null;
  }

  @Override
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
    // Descriptors are rebuilt by name and compared with equals, and each lookup returns a fresh
    // Function. Both event functions ignore their arguments and return null.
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

    return null;
  }
}
