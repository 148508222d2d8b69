/*
 * Adapts a UniversalSearchPM to the binding framework by exposing its getters and setters as named
 * properties and its no-argument do* methods as event functions. The name sets declare what can be
 * bound, and the tryToCreate methods build the binding for one name or descriptor at a time. Each
 * property wraps an anonymous get/set object that forwards reads and writes to the one wrapped
 * model, which every property and function here shares. No data-set properties and no dependencies
 * between properties are declared.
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

public class UniversalSearchPM$$PM extends AbstractPresentationModelObject {
    /**
     * The wrapped model, also handed to the superclass; every getter, setter and function built
     * below forwards to this same instance.
     */
    final UniversalSearchPM presentationModel;

    public UniversalSearchPM$$PM(UniversalSearchPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These names must match the string branches in tryToCreateProperty exactly; a name listed
        // here but not handled there gets null back from that method.
        return Sets.newHashSet(
            "api",
            "contentVisibility",
            "endDate",
            "left",
            "right",
            "startDate",
            "title"
        );
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty, which agrees with tryToCreateDataSetProperty returning null for every name.
        return Sets.newHashSet(
        
        );
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Each descriptor is built from the method name alone, matching the zero-argument do*
        // methods, and tryToCreateFunction compares against descriptors built the same way, so the
        // two lists must stay in step.
        return Sets.newHashSet(
            createMethodDescriptor("doLeft"),
            createMethodDescriptor("doRight"),
            createMethodDescriptor("doSearch"),
            createMethodDescriptor("doChooseStartDate"),
            createMethodDescriptor("doChooseEndDate")
        );
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // No property is declared as depending on another, so a change to one reports no change
        // for any other.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property = null;
        // Dispatch is by exact string match; a name with no branch falls through and null is
        // returned at the end.
        if (propertyName.equals("left")) {        
            // The trailing false pairs with the get/set below overriding only getValue, so left
            // can be read but not written.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
                @Override
                public Integer getValue() {
                    // The model returns a drawable resource id here, the back icon, not a position
                    // or count.
                    return presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        
        } else if (propertyName.equals("right")) {        
            // Read-only like left; the model's getRight always yields an empty string.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        
        } else if (propertyName.equals("contentVisibility")) {        
            // The value is a Boolean but the model setter takes a primitive, so a null newValue
            // throws when unboxed.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {
                @Override
                public Boolean getValue() {
                    return presentationModel.isContentVisibility();
                }
                @Override
                public void setValue(java.lang.Boolean newValue) {
                     presentationModel.setContentVisibility(newValue);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        
        } else if (propertyName.equals("startDate")) {        
            // Writes go straight to setStartDate with no checks, unlike picks made through the
            // dialog, which are checked in onDateSet.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getStartDate();
                }
                @Override
                public void setValue(java.lang.String newValue) {
                     presentationModel.setStartDate(newValue);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        
        } else if (propertyName.equals("endDate")) {        
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getEndDate();
                }
                @Override
                public void setValue(java.lang.String newValue) {
                     presentationModel.setEndDate(newValue);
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
                public void setValue(java.lang.String newValue) {
                     presentationModel.setTitle(newValue);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        
        } else if (propertyName.equals("api")) {        
            // The api value is the URL doSearchInfo posts to, so writing it changes where the next
            // search is sent.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getApi();
                }
                @Override
                public void setValue(java.lang.String newValue) {
                     presentationModel.setApi(newValue);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        
        }
        // Null tells the caller this model has no simple property by that name.
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        // Always null, since no data-set properties are declared.
        DataSetProperty dataSetProperty = null;
        
        return dataSetProperty;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // A fresh descriptor is built for each comparison and matched with equals, so the match
        // depends on name equality rather than on identity.
        if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doLeft();
                    // The model methods are void, so every function returns null.
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doRight();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doSearch"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doSearch();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doChooseStartDate"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doChooseStartDate();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doChooseEndDate"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doChooseEndDate();
                    return null;
                }
            };
        }
        // Reached for any descriptor not listed in eventMethods.
        return null;
    }
}
