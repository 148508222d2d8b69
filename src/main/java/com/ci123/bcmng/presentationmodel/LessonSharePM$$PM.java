/*
 * Adapts LessonSharePM to RoboBinding by exposing three read-only header properties and two
 * no-argument event methods by name. The binding layer reads propertyNames and eventMethods, then
 * calls tryToCreateProperty or tryToCreateFunction for each one it binds. Each result forwards
 * straight to the wrapped model, and an unmatched name or descriptor gives null. No data-set
 * properties or dependencies are declared.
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

public class LessonSharePM$$PM extends AbstractPresentationModelObject {

    /**
     * Every getter and function delegates to this model and nothing is cached, so each getValue
     * reads a fresh value.
     */
    final LessonSharePM presentationModel;

    public LessonSharePM$$PM(LessonSharePM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // Kept in step with the branches of tryToCreateProperty, which returns null for any other
        // name.
        return Sets.newHashSet("left", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {

        // Neither descriptor carries parameter types, which matches doLeft and doRight, since both
        // take no arguments.
        return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property = null;

        if(propertyName.equals("left")) {
            // Readable but not writable, with only getValue overridden. left is an Integer because
            // the model returns a drawable resource id.
            PropertyDescriptor desc = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(desc) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, desc, getSet);
        } else if(propertyName.equals("title")) {
            PropertyDescriptor desc = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(desc) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            property = new SimpleProperty(this, desc, getSet);
        } else if(propertyName.equals("right")) {
            PropertyDescriptor desc = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(desc) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            property = new SimpleProperty(this, desc, getSet);
        }
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        // Always null, which agrees with the empty dataSetPropertyNames.
        DataSetProperty property = null;

        return property;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {

        // Descriptors are compared by equality, so a doLeft descriptor with any parameter types
        // would not match here.
        if(methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... varArgs) {
                    presentationModel.doLeft();
					// Returns null because the forwarded method is void; any arguments passed in
					// are ignored.
					return null;
                }
            };
        }

        if(methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object... varArgs) {
                    presentationModel.doRight();
					return null;
                }
            };
        }

        return null;
    }
}
