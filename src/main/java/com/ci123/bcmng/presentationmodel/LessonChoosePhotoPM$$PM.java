/*
 * Exposes LessonChoosePhotoPM to RoboBinding. It lists three bindable properties (left, right and
 * title) and three event methods (doLeft, doRight and initialLessonChooseView). On request it
 * builds a read-only property accessor or a Function that forwards to the wrapped model. Lookups
 * compare against the same names and descriptors that the listing methods return, so a member
 * added to one side must also be added to the other.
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

public class LessonChoosePhotoPM$$PM extends AbstractPresentationModelObject {
    /**
     * Wrapped model, also passed to the superclass; every accessor and Function below calls it
     * each time it runs, so bound values reflect the model's current state.
     */
    final LessonChoosePhotoPM presentationModel;

    public LessonChoosePhotoPM$$PM(LessonChoosePhotoPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        return Sets.newHashSet("left", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // No data-set properties exist, which matches the null returned by
        // tryToCreateDataSetProperty.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"), createMethodDescriptor("initialLessonChooseView"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // The map is empty, so a change to one property never triggers a refresh of another.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
    
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        // Stays null for any name other than the three listed, which tells the caller this object
        // has no such property.
        SimpleProperty simpleProperty = null;
    
        if (propertyName.equals("title")) {
            // The flags true and false mark the property readable but not writable, which fits an
            // accessor that only overrides getValue.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                public String getValue() {
                    return presentationModel.getTitle();
                }
    
            };
    
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        }
    
        else if (propertyName.equals("right")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                public String getValue() {
                    return presentationModel.getRight();
                }
    
            };
    
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        }
    
        else if (propertyName.equals("left")) {
            // Typed Integer rather than String because getLeft returns a resource id, not text.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
                public Integer getValue() {
                    return presentationModel.getLeft();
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
        // Each branch builds a fresh descriptor from the name alone and relies on equals, so only
        // parameterless methods with exactly these names can match.
        if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doLeft();
    
                    // The wrapped methods are void, so the Function has nothing to return but
                    // null.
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
    
        else if (methodDescriptor.equals(createMethodDescriptor("initialLessonChooseView"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.initialLessonChooseView();
    
                    return null;
                }
    
            };
        }
    
        // An unlisted descriptor yields null.
        return null;
    }

}
