/*
 * Exposes a PhaseListPM to RoboBinding by name, with three read-only properties and three event
 * methods. The binder checks the name sets first. It then asks tryToCreateProperty or
 * tryToCreateFunction for an adapter, which forwards every read or call to the wrapped model.
 * Unlike the detail screen's adapter, title has no setter here, so the view can only display it.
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

/** GENERATED FROM PhaseListPM - DO NOT CHANGE */
public class PhaseListPM$$PM extends AbstractPresentationModelObject {
    /**
     * All adapters created by this object share this model as their target.
     */
    final PhaseListPM presentationModel;

    public PhaseListPM$$PM(final PhaseListPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }
    @Override
    public Set<String> propertyNames() {
        // This set must list exactly the names handled in tryToCreateProperty.
        return Sets.newHashSet("left","right","title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // "getPhaseList" is registered with one Object parameter, so a binding must supply a
        // single argument to match it.
        return Sets.newHashSet(createMethodDescriptor("getPhaseList", Object.class),createMethodDescriptor("doRight"),createMethodDescriptor("doLeft"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // No property is declared as derived from another.
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("title")) {
            // The flags make title readable but not writable. Its value is computed from the
            // current identity on every read.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if(propertyName.equals("left")) {
            // The value is an Integer resource id, so the bound view receives a drawable id rather
            // than text.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if(propertyName.equals("right")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Null means this model has no property by that name.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Equality covers both name and parameter types, so a descriptor for getPhaseList with no
        // parameters would not match.
        if(methodDescriptor.equals(createMethodDescriptor("getPhaseList", Object.class))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    // Only values[0] is forwarded.
                    presentationModel.getPhaseList(values[0]);
                    return null;
                    }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.doRight();
                    return null;
                    }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.doLeft();
                    return null;
                    }
            };
        }
        // Null is returned for any descriptor not listed in eventMethods.
        return null;
    }

}
