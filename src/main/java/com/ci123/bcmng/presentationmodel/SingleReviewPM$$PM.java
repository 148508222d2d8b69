/*
 * Exposes SingleReviewPM to RoboBinding's binder by name. propertyNames and eventMethods tell the
 * binder what a layout may bind. tryToCreateProperty and tryToCreateFunction turn a matching name
 * or descriptor into an accessor or callable that forwards straight to the wrapped model. Nothing
 * is cached: each call builds a new object, and an unknown name or descriptor yields null. Change
 * notification does not happen here but in the model's setters, which report to
 * PresentationModelAspect. The name sets and descriptor lists must stay in step with the if-chains
 * and with the model's getters, setters and public methods.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.UploadPictureBean;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

public class SingleReviewPM$$PM extends AbstractPresentationModelObject {
  /**
   * The wrapped model that every getter, setter and event call below delegates to. The superclass
   * receives the same instance in the constructor.
   */
  final SingleReviewPM presentationModel;
  
  public SingleReviewPM$$PM(SingleReviewPM presentationModel) {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }
  
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Set<String> propertyNames() {
    // Ten names, each matched by exactly one branch in tryToCreateProperty. A name listed here
    // without a branch there would make that method return null for it.
    return Sets.newHashSet(
        "babyName", 
        "commentCount", 
        "lastComment", 
        "left", 
        "lessonComment", 
        "lessonTime", 
        "lessonTitle", 
        "photoCount", 
        "right", 
        "title"
    );
  }
  
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Set<String> dataSetPropertyNames() {
    // Empty, which agrees with tryToCreateDataSetProperty always returning null. The model fills
    // its two photo grids by setting adapters itself, not through binding.
    return Sets.newHashSet();
  }
  
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Set<MethodDescriptor> eventMethods() {
    // Seven descriptors, keyed by method name plus parameter classes. tryToCreateFunction compares
    // against descriptors built the same way, so doChooseMultiBack must be described with the raw
    // ArrayList class and doUploadPhoto with String in both places.
    return Sets.newHashSet(
        createMethodDescriptor("initialSingleReviewView"), 
        createMethodDescriptor("doChooseMultiBack", ArrayList.class), 
        createMethodDescriptor("doUploadPhoto", String.class), 
        createMethodDescriptor("doReviewHistory"), 
        createMethodDescriptor("doRight"), 
        createMethodDescriptor("doLeft"), 
        createMethodDescriptor("doPhotoBind", UploadPictureBean.class)
    );
  }
  
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Map<String, Set<String>> propertyDependencies() {
    // No property declares a dependency, so a change to one property never triggers a refresh of
    // another.
    Map<String, Set<String>> dependencies = Maps.newHashMap();
    return dependencies;
  }
  
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public SimpleProperty tryToCreateProperty(String propertyName) {
    PropertyDescriptor propertyDescriptor;
    AbstractGetSet getSet;
    
    // Each branch builds a descriptor whose two booleans mark the property readable and writable.
    // babyName is both, so its accessor overrides setValue as well as getValue.
    if (propertyName.equals("babyName")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getBabyName();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setBabyName(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("left")) {
      // Read-only (writable is false) because the model has only getLeft, which returns a drawable
      // resource id. No setValue override is given.
      propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
        @Override
        public Integer getValue() {
          return presentationModel.getLeft();
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("lessonTime")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getLessonTime();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setLessonTime(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("photoCount")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getPhotoCount();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setPhotoCount(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("lessonComment")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getLessonComment();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setLessonComment(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("title")) {
      // title is read-only like left, because the model returns fixed text for it and has no
      // setter.
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getTitle();
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("lessonTitle")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getLessonTitle();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setLessonTitle(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("lastComment")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getLastComment();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setLastComment(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("commentCount")) {
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getCommentCount();
        }
        
        @Override
        public void setValue(String newValue) {
          presentationModel.setCommentCount(newValue);
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    if (propertyName.equals("right")) {
      // right is read-only for the same reason as title: getRight returns fixed text and has no
      // setter.
      propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      getSet = new AbstractGetSet<String>(propertyDescriptor) {
        @Override
        public String getValue() {
          return presentationModel.getRight();
        }
      };
      return new SimpleProperty(this, propertyDescriptor, getSet);
    }
    // Reached for any name with no branch above; the caller gets null rather than an exception.
    return null;
  }
  
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    return null;
  }
  
  @Override
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
    
    // Each branch matches by descriptor equality and returns a Function whose call forwards to the
    // model and returns null, because every model method invoked here is void.
    if (methodDescriptor.equals(createMethodDescriptor("initialSingleReviewView"))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          presentationModel.initialSingleReviewView();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doChooseMultiBack", ArrayList.class))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          // The first argument is cast to the raw ArrayList named in the descriptor. Its element
          // type is not checked here, so the model receives whatever list the binder passes.
          presentationModel.doChooseMultiBack((ArrayList)args[0]);
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doUploadPhoto", String.class))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          presentationModel.doUploadPhoto((String)args[0]);
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doReviewHistory"))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          presentationModel.doReviewHistory();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          presentationModel.doRight();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          presentationModel.doLeft();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doPhotoBind", UploadPictureBean.class))) {
      return new Function() {
        @Override
        @SuppressWarnings("unchecked")
        public Object call(Object... args) {
          // The bean is passed through unchanged; doPhotoBind reads its data fields to build the
          // bind request.
          presentationModel.doPhotoBind((UploadPictureBean)args[0]);
          return null;
        }
      };
    }
    // No descriptor matched, so null tells the caller this model has no such event method.
    return null;
  }
}
