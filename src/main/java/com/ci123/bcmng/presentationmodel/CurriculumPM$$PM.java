/*
 * Exposes a CurriculumPM to RoboBinding. The binder reads the three property names and two event
 * descriptors declared here. It then asks tryToCreateProperty and tryToCreateFunction for objects
 * that read, write or invoke the wrapped model directly. Each call creates a new property or
 * function and keeps no state beyond the model reference.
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

public class CurriculumPM$$PM extends AbstractPresentationModelObject {

    /**
     * Set once by the constructor; every accessor and event below goes through it.
     */
    final CurriculumPM presentationModel;

    public CurriculumPM$$PM(@SuppressWarnings("hiding") CurriculumPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // Must stay in step with the branches of tryToCreateProperty, which return null for names
        // not listed.
        return Sets.newHashSet("curriculumDate", "left", "right");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty, matching tryToCreateDataSetProperty, which always returns null.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // There are no dependencies, so a change to curriculumDate does not refresh left or right.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property = null;
        if (propertyName.equals("curriculumDate")) {
            // Readable and writable, so two-way bindings can push a new date string into the model
            // through setValue.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getCurriculumDate();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setCurriculumDate(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("left")) {
            // Read-only Integer: the model returns a drawable resource id, and the descriptor is
            // declared not writable with no setValue override.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }

            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("right")) {
            // Read-only text for the right button; only getValue is supplied.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }

            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        // Stays null when the name matches no branch.
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // A freshly built descriptor for doLeft is compared by equality, so only the no-argument
        // form matches.
        if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // Call arguments are ignored, and the void model method's result is reported
                    // as null.
                    presentationModel.doLeft();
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
        }
        // Null tells the caller that no event with that signature exists.
        return null;
    }

}
