/*
 * Exposes a CallContactPM to the RoboBinding framework as three read-only properties and three
 * event methods, all looked up by name. The binding layer gets the names from propertyNames and
 * eventMethods, then asks tryToCreateProperty or tryToCreateFunction for each one; any name
 * without a matching branch yields null. Every getter and function delegates straight to the
 * wrapped model. No data-set properties or property dependencies are declared, so a change to one
 * property never marks another as changed.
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

public class CallContactPM$$PM extends AbstractPresentationModelObject {

    /**
     * The model that every getter and function below delegates to; it is the same object handed to
     * the superclass.
     */
    final CallContactPM presentationModel;

    public CallContactPM$$PM(CallContactPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These names must match the string checks in tryToCreateProperty, because a listed name
        // with no branch there would come back null.
        return Sets.newHashSet("left", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty, which agrees with tryToCreateDataSetProperty returning null for every name.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Each descriptor is built from a name alone with no parameter types, and
        // tryToCreateFunction rebuilds it the same way, so the names here and there must agree.
        return Sets.newHashSet(//
            createMethodDescriptor("doLeft"), //
            createMethodDescriptor("doRight"), //
            createMethodDescriptor("initialCallContactView"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // An empty map means no property is recomputed when another one changes.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if (propertyName.equals("right")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            // Only getValue is overridden, so each read of right calls the model's getter and the
            // binding cannot write to it.
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        if (propertyName.equals("title")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        if (propertyName.equals("left")) {
            // Typed Integer rather than String because getLeft returns a drawable resource id.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Any name other than the three above returns null.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor method) {
        // A fresh descriptor is built for each comparison, so the match depends on
        // MethodDescriptor equality with the one returned by eventMethods.
        if (method.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // The arguments are ignored because the model methods take none, and the
                    // function always returns null.
                    presentationModel.doLeft();
                    return null;
                }
            };
        }
        if (method.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doRight();
                    return null;
                }
            };
        }
        if (method.equals(createMethodDescriptor("initialCallContactView"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.initialCallContactView();
                    return null;
                }
            };
        }
        // A descriptor not listed in eventMethods falls through to null.
        return null;
    }
}
