/*
 * Adapts a PhaseDetailPM to RoboBinding so layouts can bind to it by name. The binder first reads
 * the name sets to learn which properties and event methods exist. When a layout asks for one,
 * tryToCreateProperty or tryToCreateFunction builds an adapter that forwards each read, write or
 * call to the wrapped model. Nothing is cached here, so each request builds a new adapter around
 * the same model instance.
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

/** GENERATED FROM PhaseDetailPM - DO NOT CHANGE */
public class PhaseDetailPM$$PM extends AbstractPresentationModelObject {
    /**
     * Every adapter built here reads from and calls into this model; it is also handed to the
     * superclass.
     */
    final PhaseDetailPM presentationModel;

    public PhaseDetailPM$$PM(final PhaseDetailPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }
    @Override
    public Set<String> propertyNames() {
        // These names must match the branches in tryToCreateProperty, or the binder is promised a
        // property that then cannot be built.
        return Sets.newHashSet("left","right","title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // This model has no list-style properties, so tryToCreateDataSetProperty always returns
        // null.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Each descriptor pairs a name with its parameter types, so "getPhaseDetail" with one
        // Object parameter counts as a different entry from a no-argument method of the same name.
        return Sets.newHashSet(createMethodDescriptor("doRight"),createMethodDescriptor("getPhaseDetail", Object.class),createMethodDescriptor("doLeft"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // The map is empty because no property is declared as derived from another.
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("right")) {
            // This property can be read but not written, so the adapter overrides only getValue.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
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
        } else if(propertyName.equals("title")) {
            // The last flag is true only here, which makes title the one writable property. Its
            // adapter therefore also overrides setValue to pass a value from the view to setTitle.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setTitle(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Null tells the binder that no simple property has this name.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Matching uses descriptor equality on name plus parameter types, built the same way as in
        // eventMethods.
        if(methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.doRight();
                    // The model's methods return nothing, so each function returns null.
                    return null;
                    }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("getPhaseDetail", Object.class))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    // Only the first argument is passed on, and any further values are ignored.
                    presentationModel.getPhaseDetail(values[0]);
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
        return null;
    }

}
