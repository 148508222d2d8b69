/*
 * Exposes SplashPM's single splashUrl property to RoboBinding, with no events, list properties or
 * dependencies, so the view's image binding reads and writes the model's URL through the getSet
 * built in tryToCreateProperty.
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

/**
 * Binding adapter for SplashPM. Every property and event forwards to this instance.
 */
public class SplashPM$$PM extends AbstractPresentationModelObject {
    final SplashPM presentationModel;

    public SplashPM$$PM(final SplashPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // The only bindable name, matching the single branch of tryToCreateProperty.
        return Sets.newHashSet("splashUrl");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // No event methods, so tryToCreateFunction has nothing to build.
        return Sets.newHashSet();
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("splashUrl")) {
            // Both flags are true and setValue is overridden, so the property can be written as
            // well as read.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getSplashUrl();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setSplashUrl(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Any name other than splashUrl yields no property.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Always null, since eventMethods lists nothing.
        return null;
    }

}
