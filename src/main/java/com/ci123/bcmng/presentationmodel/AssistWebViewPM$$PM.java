/*
 * Adapts AssistWebViewPM to RoboBinding: three simple properties (left, right, title) and three
 * event methods, each resolved by name into a SimpleProperty or Function that forwards to the
 * wrapped model. title is the only writable property. initialAssistWebView is the one event that
 * takes an argument, a View, so both its descriptor and the cast in its Function depend on that
 * parameter type. Unknown names yield null.
 */
package com.ci123.bcmng.presentationmodel;

import android.view.View;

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

public class AssistWebViewPM$$PM extends AbstractPresentationModelObject {
    /**
     * The target of every delegating getter, setter and function below.
     */
    final AssistWebViewPM presentationModel;

    public AssistWebViewPM$$PM(AssistWebViewPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // Must stay in step with the branches in tryToCreateProperty.
        return Sets.newHashSet("left", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // View.class is part of the first descriptor, so only a binding that supplies a View
        // argument matches it.
        return Sets.newHashSet(
                 createMethodDescriptor("initialAssistWebView", View.class),
                 createMethodDescriptor("doLeft"), 
                 createMethodDescriptor("doRight")
        );
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if (propertyName.equals("right")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            });
        }
        if (propertyName.equals("title")) {
            // Both flags are true because title also gets a setValue override below; left and
            // right pass false and are read-only.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
                @Override
                public void setValue(String newValue) {
                    presentationModel.setTitle(newValue);
                }
            });
        }
        if (propertyName.equals("left")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            });
        }
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String dataSetPropertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Compares against a fresh descriptor that includes View.class, and the Function then
        // treats args[0] as that View.
        if (methodDescriptor.equals(createMethodDescriptor("initialAssistWebView", View.class))) return new Function() {
            @Override
            public Object call(Object... args) {
                // A missing or non-View first argument fails here with an index or cast exception.
                presentationModel.initialAssistWebView((View) args[0]);
                return null;
            }
        };
        if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) return new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doLeft();
                return null;
            }
        };
        if (methodDescriptor.equals(createMethodDescriptor("doRight"))) return new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doRight();
                return null;
            }
        };
        // Any other descriptor, including doLeft or doRight declared with parameters, resolves to
        // null.
        return null;
    }
}
