/*
 * Exposes ProofHeadPM to RoboBinding by declaring its bindable property names ("left", "right",
 * "title") and event methods. It then builds accessor and function objects on demand by matching a
 * requested name or descriptor. Each property's get and set pass straight through to the wrapped
 * model, and each function forwards its call to the matching model method. No data-set properties
 * or dependencies are declared, so lookups outside the declared sets return null.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ProofHeadModel;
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

public class ProofHeadPM$$PM extends AbstractPresentationModelObject {
  /**
   * The wrapped model is the single holder of state: every getter, setter and function below reads
   * it or calls into it.
   */
  final ProofHeadPM presentationModel;

  public ProofHeadPM$$PM(ProofHeadPM presentationModel) {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }

  @Override
  public Set<String> propertyNames() {
    // These names must match the branches in tryToCreateProperty, because a listed name that no
    // branch handles would produce a null property.
    return Sets.newHashSet("left", "right", "title");
  }

  @Override
  public Set<String> dataSetPropertyNames() {
    return Sets.newHashSet();
  }

  @Override
  public Set<MethodDescriptor> eventMethods() {
    // goProofDetail is the only event that takes an argument, and its descriptor includes
    // ProofHeadModel so tryToCreateFunction matches only that signature.
    return Sets.newHashSet(
        createMethodDescriptor("goProofDetail", ProofHeadModel.class), 
        createMethodDescriptor("initialProofHeadView"), 
        createMethodDescriptor("doLeft"), 
        createMethodDescriptor("doRight"));
  }

  @Override
  public Map<String, Set<String>> propertyDependencies() {
    // An empty map, so no property is recorded as depending on another.
    Map<String, Set<String>> dependencies = Maps.newHashMap();
    return dependencies;
  }

  @Override
  public SimpleProperty tryToCreateProperty(String propertyName) {
    SimpleProperty property;
    if (propertyName.equals("right")) {
      // String-typed descriptor; the two true flags mark it readable and writable, matching the
      // getter and setter below.
      PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getRight();
        }

        @Override
        public void setValue(String newValue) {
          presentationModel.setRight(newValue);
        }
      };
      property = new SimpleProperty(this, propertyDescriptor, getSet);
    } else if (propertyName.equals("left")) {
      // "left" is typed Integer because the model stores a drawable resource id there
      // (R.mipmap.ic_back by default), not text.
      PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
        @Override
        public Integer getValue() {
          return presentationModel.getLeft();
        }

        @Override
        public void setValue(Integer newValue) {
          presentationModel.setLeft(newValue);
        }
      };
      property = new SimpleProperty(this, propertyDescriptor, getSet);
    } else if (propertyName.equals("title")) {
      PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getTitle();
        }

        @Override
        public void setValue(String newValue) {
          presentationModel.setTitle(newValue);
        }
      };
      property = new SimpleProperty(this, propertyDescriptor, getSet);
    } else {
      // An unknown name yields null rather than an exception.
      property =  null;
    }
    return property;
  }

  @Override
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    // dataSetPropertyNames is empty, so no name can map to a list-style property.
    return null;
  }

  @Override
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
    // A fresh descriptor is built for each comparison and matched by equality, checked in the same
    // order as eventMethods lists them.
    if (methodDescriptor.equals(createMethodDescriptor("goProofDetail", ProofHeadModel.class))) {
      return new Function() {
        @Override
        public Object call(Object... args) {
          // Expects args[0] to be a ProofHeadModel; an empty array throws
          // ArrayIndexOutOfBoundsException and any other type throws ClassCastException.
          presentationModel.goProofDetail((ProofHeadModel) args[0]);
          // All four functions return null because the model methods they call are void.
          return null;
        }
      };
    } 
    else if (methodDescriptor.equals(createMethodDescriptor("initialProofHeadView"))) {
      return new Function() {
        @Override
        public Object call(Object... args) {
          presentationModel.initialProofHeadView();
          return null;
        }
      };
    } 
    else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
      return new Function() {
        @Override
        public Object call(Object... args) {
          presentationModel.doLeft();
          return null;
        }
      };
    } 
    else if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
      return new Function() {
        @Override
        public Object call(Object... args) {
          presentationModel.doRight();
          return null;
        }
      };
    } 
    else {
      return null;
    }
  }
}
