/*
 * Exposes FillSignLessonPM to the RoboBinding framework by name, routing each bound property and
 * event method to the matching getter, setter or method on the wrapped model. The framework asks
 * propertyNames and eventMethods what exists, then calls tryToCreateProperty or
 * tryToCreateFunction once per name. The strings in those sets and in the if-chains must stay
 * identical, or the lookup for that name returns null. There are no data-set properties and no
 * dependencies between properties.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ChooseDateModel;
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

public class FillSignLessonPM$$PM
  extends AbstractPresentationModelObject
{
  /**
   * The wrapped model; every accessor and function below reads or calls it directly, so this
   * adapter keeps no state of its own.
   */
  final FillSignLessonPM presentationModel;
  
  public FillSignLessonPM$$PM(FillSignLessonPM presentationModel)
  {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }
  
  @Override
  public Map<String, Set<String>> propertyDependencies()
  {
    // Empty map: no property depends on another, so a change to one name never causes a different
    // name to be refreshed.
    Map<String, Set<String>> dependencies = Maps.newHashMap();
    return dependencies;
  }
  
  @Override
  public Set<String> propertyNames()
  {
    // Must list exactly the names handled in tryToCreateProperty; a name listed here but missing
    // there yields a null property.
    return Sets.newHashSet("endDate", "left", "right", "startDate", "title");
  }
  
  @Override
  public SimpleProperty tryToCreateProperty(String name)
  {
    PropertyDescriptor descriptor;
    // Each branch builds a descriptor marked readable and writable with the Java type of the
    // model's accessor, plus an AbstractGetSet that forwards to that getter and setter; the class
    // passed must match the accessor's type.
    if (name.equals("right"))
    {
      descriptor = createPropertyDescriptor(String.class, name, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        @Override
        public String getValue()
        {
          return presentationModel.getRight();
        }
        
        @Override
        public void setValue(String newValue)
        {
          presentationModel.setRight(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (name.equals("left"))
    {
      // Integer rather than String because the model's constructor stores a drawable resource id
      // (R.mipmap.ic_back) in left.
      descriptor = createPropertyDescriptor(Integer.class, name, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        @Override
        public Integer getValue()
        {
          return presentationModel.getLeft();
        }
        
        @Override
        public void setValue(Integer newValue)
        {
          presentationModel.setLeft(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (name.equals("startDate"))
    {
      descriptor = createPropertyDescriptor(String.class, name, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        @Override
        public String getValue()
        {
          return presentationModel.getStartDate();
        }
        
        @Override
        public void setValue(String newValue)
        {
          presentationModel.setStartDate(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (name.equals("title"))
    {
      descriptor = createPropertyDescriptor(String.class, name, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        @Override
        public String getValue()
        {
          return presentationModel.getTitle();
        }
        
        @Override
        public void setValue(String newValue)
        {
          presentationModel.setTitle(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (name.equals("endDate"))
    {
      descriptor = createPropertyDescriptor(String.class, name, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        @Override
        public String getValue()
        {
          return presentationModel.getEndDate();
        }
        
        @Override
        public void setValue(String newValue)
        {
          presentationModel.setEndDate(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    // Unknown names yield null rather than an exception.
    return null;
  }
  
  @Override
  public Set<String> dataSetPropertyNames()
  {
    // No list-style bindings exist, so tryToCreateDataSetProperty below returns null for every
    // name.
    return Sets.newHashSet();
  }
  
  @Override
  public DataSetProperty tryToCreateDataSetProperty(String name)
  {
    return null;
  }
  
  @Override
  public Set<MethodDescriptor> eventMethods()
  {
    // A descriptor combines a name with parameter types, so doChooseDateBack is registered with
    // its ChooseDateModel parameter and the others with none; a binding must use the same
    // signature to match in tryToCreateFunction.
    return Sets.newHashSet(createMethodDescriptor("doSearchInfo"), createMethodDescriptor("doChooseDateBack", ChooseDateModel.class), createMethodDescriptor("goChooseDate"), createMethodDescriptor("doRight"), createMethodDescriptor("doLeft"), createMethodDescriptor("initialFillSignLessonView"));
  }
  
  @Override
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
  {
    // Each branch compares against a newly built descriptor equal to one in eventMethods and
    // returns a Function that invokes the model method; all six are void, so call returns null.
    if (methodDescriptor.equals(createMethodDescriptor("doSearchInfo"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.doSearchInfo();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doChooseDateBack", ChooseDateModel.class))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          // Only the first argument is used, and it is cast unchecked; an argument that is not a
          // ChooseDateModel throws ClassCastException here.
          presentationModel.doChooseDateBack((ChooseDateModel)args[0]);
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("goChooseDate"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.goChooseDate();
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
    if (methodDescriptor.equals(createMethodDescriptor("initialFillSignLessonView"))) {
      return new Function()
      {
        @Override
        public Object call(Object... args)
        {
          presentationModel.initialFillSignLessonView();
          return null;
        }
      };
    }
    return null;
  }
}
