/*
 * Adapts a ContactRecordPM to RoboBinding's presentation-model interface so layouts can bind to it
 * by name. The binder asks propertyNames and eventMethods what exists. It then calls
 * tryToCreateProperty for each name and tryToCreateFunction for each descriptor. Each object
 * returned forwards reads, writes and calls straight to the wrapped model held in
 * presentationModel. Nothing is cached here, so every call builds a fresh property or function.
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

public class ContactRecordPM$$PM extends AbstractPresentationModelObject {

    /**
     * The wrapped model, set once in the constructor; every getter, setter and event below reads
     * or calls through this single reference.
     */
    final ContactRecordPM presentationModel;

    public ContactRecordPM$$PM(@SuppressWarnings("hiding") ContactRecordPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These five names must match the string branches in tryToCreateProperty; a name listed
        // here but missing there gets null from that method.
        return Sets.newHashSet("consult", "left", "name", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // There are no list-backed properties, which is why tryToCreateDataSetProperty returns
        // null.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Both descriptors are built with no parameter types, so they match the no-argument
        // doRight and doLeft methods on the model.
        return Sets.newHashSet(createMethodDescriptor("doRight"), createMethodDescriptor("doLeft"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // The map is empty, so changing one property never marks another as changed.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property = null;
        if (propertyName.equals("title")) {
            // The two flags mean readable and writable. title, right and left pass false for
            // writable and override only getValue, while consult and name pass true and also
            // override setValue.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }

            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("consult")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getConsult();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setConsult(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("right")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }

            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("name")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getName();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setName(newValue);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("left")) {
            // left is typed Integer because the model returns a resource id rather than text.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }

            };
            property = new SimpleProperty(this, descriptor, getSet);
        }
        // Stays null for any name not matched above, e.g. "subtitle".
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Matching is by equality with a freshly built descriptor, so the name and the parameter
        // types must both agree.
        if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // Arguments passed by the binder are ignored, and null is returned because the
                    // model methods are void.
                    presentationModel.doRight();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doLeft();
                    return null;
                }
            };
        }
        return null;
    }

}
