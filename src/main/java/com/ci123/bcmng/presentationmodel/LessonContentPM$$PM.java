/*
 * Exposes LessonContentPM to RoboBinding by listing three read-only properties (left, right and
 * title) and four event methods, then building accessors and Functions that forward to the wrapped
 * model. doChooseMultiBack is the only event that takes an argument, so it is both listed and
 * matched with ArrayList as its parameter type. Any name or descriptor that is not listed returns
 * null.
 */
package com.ci123.bcmng.presentationmodel;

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

public class LessonContentPM$$PM extends AbstractPresentationModelObject {
    /**
     * Wrapped model, shared with the superclass; each accessor and Function calls it on every use
     * instead of caching values.
     */
    final LessonContentPM presentationModel;

    public LessonContentPM$$PM(LessonContentPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        return Sets.newHashSet("left", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty, consistent with the null returned by tryToCreateDataSetProperty.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("initialLessonContentView"), createMethodDescriptor("doRight"), createMethodDescriptor("doLeft"), createMethodDescriptor("doChooseMultiBack", ArrayList.class));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // No dependencies are declared, so no property is refreshed when another changes.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
    
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        // Remains null for any name outside right, left and title.
        SimpleProperty simpleProperty = null;
    
        if (propertyName.equals("right")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                public String getValue() {
                    return presentationModel.getRight();
                }
    
            };
    
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        }
    
        else if (propertyName.equals("left")) {
            // Typed Integer because getLeft returns a resource id.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
    
            };
    
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        }
    
        else if (propertyName.equals("title")) {
            // As with the other two, true and false mark the property readable but not writable.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                public String getValue() {
                    return presentationModel.getTitle();
                }
    
            };
    
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        }
    
        return simpleProperty;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Every branch compares against a freshly built descriptor, so both the name and the
        // parameter types must equal what eventMethods lists.
        if (methodDescriptor.equals(createMethodDescriptor("initialLessonContentView"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.initialLessonContentView();
    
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
    
        else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doLeft();
    
                    return null;
                }
    
            };
        }
    
        else if (methodDescriptor.equals(createMethodDescriptor("doChooseMultiBack", ArrayList.class))) {
            // This descriptor carries ArrayList.class, so a lookup for doChooseMultiBack without
            // that parameter type falls through to null.
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // The first argument is cast to a raw ArrayList. A call with no arguments
                    // throws ArrayIndexOutOfBoundsException, and a non-list argument throws
                    // ClassCastException.
                    presentationModel.doChooseMultiBack((ArrayList) args[0]);
    
                    return null;
                }
    
            };
        }
    
        // An unlisted descriptor yields null.
        return null;
    }

}
