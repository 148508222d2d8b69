/*
 * Adapts a LessonEvaluationPM to the RoboBinding framework by naming its bindable properties and
 * event methods and building a property or function object on request for each name. A binding
 * layer asks propertyNames and eventMethods for what exists, then calls tryToCreateProperty or
 * tryToCreateFunction with a name or descriptor taken from those sets. Every property and function
 * it builds reads or writes through the one wrapped model held in presentationModel, so the
 * adapter keeps no state of its own. The name lists and the if-chains must stay in step, or a
 * listed name resolves to null.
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

public class LessonEvaluationPM$$PM extends AbstractPresentationModelObject
{
    /**
     * Shared by every anonymous get-set and Function created below; each call on them goes
     * straight to this instance, so values always reflect the model's current fields.
     */
    final LessonEvaluationPM presentationModel;
    
    public LessonEvaluationPM$$PM(LessonEvaluationPM presentationModel)
    {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }
    
    /**
     * Returns a new set on each call; each of these nine names has a matching branch in
     * tryToCreateProperty, so adding a property means updating both places.
     */
    public Set<String> propertyNames()
    {
        return Sets.newHashSet("left", "right", "singleColor", "singleDetailVisible", "singleIndicatorVisible",
            "title", "totalColor", "totalDetailVisible", "totalIndicatorVisible");
    }
    
    /**
     * Empty because the model exposes no list-style properties, which is also why
     * tryToCreateDataSetProperty always returns null.
     */
    public Set<String> dataSetPropertyNames()
    {
        return Sets.newHashSet();
    }
    
    /**
     * Each descriptor is built from the name alone with no parameter types, so the bound model
     * methods must take no arguments; tryToCreateFunction matches these same four descriptors by
     * equals.
     */
    public Set<MethodDescriptor> eventMethods()
    {
        return Sets.newHashSet(createMethodDescriptor("doChangeToSingle"), createMethodDescriptor("doChangeToTotal"),
            createMethodDescriptor("doRight"), createMethodDescriptor("doLeft"));
    }
    
    /**
     * A fresh empty map: no property is declared as depending on another, so no property is
     * re-read just because another one changed.
     */
    public Map<String, Set<String>> propertyDependencies()
    {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }
    
    /**
     * Compares the name against each known property in turn and returns null when none matches,
     * for example for a misspelled binding name; the name must be non-null, since equals is called
     * on it.
     */
    public SimpleProperty tryToCreateProperty(String propertyName)
    {
        SimpleProperty property = null;
        if (propertyName.equals("totalDetailVisible"))
        {
            // The two flags mark the property readable and writable, so a bound view can both show
            // and change the total tab's detail visibility.
            PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
            {
                public Boolean getValue()
                {
                    return presentationModel.isTotalDetailVisible();
                }
                
                // The model setter takes a primitive boolean, so a null newValue would throw a
                // NullPointerException while unboxing.
                public void setValue(Boolean newValue)
                {
                    presentationModel.setTotalDetailVisible(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("totalColor"))
        {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
            {
                public Integer getValue()
                {
                    return presentationModel.getTotalColor();
                }
                
                public void setValue(Integer newValue)
                {
                    presentationModel.setTotalColor(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("title"))
        {
            // The last flag is false and the get-set overrides only getValue, matching the model,
            // which has a getter for the title but no setter; right and left below follow the same
            // pattern.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
            {
                public String getValue()
                {
                    return presentationModel.getTitle();
                }
                
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("singleColor"))
        {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
            {
                public Integer getValue()
                {
                    return presentationModel.getSingleColor();
                }
                
                public void setValue(Integer newValue)
                {
                    presentationModel.setSingleColor(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("totalIndicatorVisible"))
        {
            PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
            {
                public Boolean getValue()
                {
                    return presentationModel.isTotalIndicatorVisible();
                }
                
                public void setValue(Boolean newValue)
                {
                    presentationModel.setTotalIndicatorVisible(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("right"))
        {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
            {
                public String getValue()
                {
                    return presentationModel.getRight();
                }
                
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("singleDetailVisible"))
        {
            PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
            {
                public Boolean getValue()
                {
                    return presentationModel.isSingleDetailVisible();
                }
                
                public void setValue(Boolean newValue)
                {
                    presentationModel.setSingleDetailVisible(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("singleIndicatorVisible"))
        {
            PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
            {
                public Boolean getValue()
                {
                    return presentationModel.isSingleIndicatorVisible();
                }
                
                public void setValue(Boolean newValue)
                {
                    presentationModel.setSingleIndicatorVisible(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        else if (propertyName.equals("left"))
        {
            // Typed as Integer because the model returns a resource id for the left header item
            // rather than text.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
            {
                public Integer getValue()
                {
                    return presentationModel.getLeft();
                }
                
            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        // Still null here if no branch matched.
        return property;
    }
    
    /**
     * No data-set properties exist, so every name yields null.
     */
    public DataSetProperty tryToCreateDataSetProperty(String name)
    {
        return null;
    }
    
    /**
     * Builds a new descriptor for each comparison and relies on its equals; an unknown descriptor
     * falls through to null.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
    {
        if (methodDescriptor.equals(createMethodDescriptor("doChangeToSingle")))
            return new Function()
            {
                // The arguments passed by the binding layer are ignored and the result is always
                // null, since each model method takes nothing and returns void.
                public Object call(Object... args)
                {
                    presentationModel.doChangeToSingle();
                    return null;
                }
            };
        else if (methodDescriptor.equals(createMethodDescriptor("doChangeToTotal")))
            return new Function()
            {
                public Object call(Object... args)
                {
                    presentationModel.doChangeToTotal();
                    return null;
                }
            };
        else if (methodDescriptor.equals(createMethodDescriptor("doRight")))
            return new Function()
            {
                public Object call(Object... args)
                {
                    presentationModel.doRight();
                    return null;
                }
            };
        else if (methodDescriptor.equals(createMethodDescriptor("doLeft")))
            return new Function()
            {
                public Object call(Object... args)
                {
                    presentationModel.doLeft();
                    return null;
                }
            };
        else
            return null;
    }
}
