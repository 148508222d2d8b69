/*
 * Exposes NewestAssignPM to the RoboBinding layer by publishing its bindable property names and
 * action method names, then building objects on demand when asked for one by name.
 * tryToCreateProperty wraps each property in a SimpleProperty whose getter, and setter where
 * writable, call straight into the wrapped model. tryToCreateFunction wraps each action in a
 * Function that calls the matching no-argument model method. The name sets and the if-chains must
 * agree, since a listed name with no matching branch yields null. No data-set properties or
 * property dependencies are declared.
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

public class NewestAssignPM$$PM extends AbstractPresentationModelObject {

    /**
     * The wrapped model, which holds all the state; every getter, setter and function here
     * delegates to it.
     */
    final NewestAssignPM presentationModel;

    public NewestAssignPM$$PM(NewestAssignPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    /**
     * The trailing notes must match the writable flag passed to createPropertyDescriptor for the
     * same name: readable-only names get (true, false), and readable-and-writable names get (true,
     * true) plus a setValue override.
     */
    public Set<String> propertyNames() {
        return Sets.newHashSet(
                "allocateCount", // readable and writable
                "allocateCountVisibility", // readable and writable
                "left", // readable only
                "right", // readable only
                "title", // readable only
                "unAllocateCount", // readable and writable
                "unAllocateCountVisibility"); // readable and writable
    }

    /**
     * Empty set, which matches tryToCreateDataSetProperty returning null for every name.
     */
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet(
                ); // no dataSetProperty
    }

    /**
     * Descriptors are built from the name alone, with no parameter types, so every action method
     * is called without arguments; tryToCreateFunction compares against descriptors built the same
     * way.
     */
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(
                createMethodDescriptor("doRight"),
                createMethodDescriptor("initialNewestAssignView"),
                createMethodDescriptor("doLeft")
        );
    }

    public Map<String, Set<String>> propertyDependencies() {
        // Empty map: no property is declared to depend on another.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    /**
     * Matches by exact, case-sensitive name and returns null for any unknown name; a null
     * propertyName throws NullPointerException at the first equals call.
     */
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if (propertyName.equals("left")) {
            // Readable only, so only getValue is overridden; the value is a drawable resource id
            // boxed as an Integer.
            PropertyDescriptor md = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(md) {
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else if (propertyName.equals("right")) {
            PropertyDescriptor md = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(md) {
                public String getValue() {
                    return presentationModel.getRight();
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else if (propertyName.equals("allocateCount")) {
            // Writable, so setValue hands the bound widget's new string straight to the model
            // without any checking.
            PropertyDescriptor md = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(md) {
                public String getValue() {
                    return presentationModel.getAllocateCount();
                }

                public void setValue(String newValue) {
                    presentationModel.setAllocateCount(newValue);
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else if (propertyName.equals("allocateCountVisibility")) {
            // The model uses a primitive boolean, so getValue autoboxes; in setValue, a null
            // newValue would throw NullPointerException when it is unboxed.
            PropertyDescriptor md = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(md) {
                public Boolean getValue() {
                    return presentationModel.isAllocateCountVisibility();
                }

                public void setValue(Boolean newValue) {
                    presentationModel.setAllocateCountVisibility(newValue);
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else if (propertyName.equals("unAllocateCountVisibility")) {
            PropertyDescriptor md = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(md) {
                public Boolean getValue() {
                    return presentationModel.isUnAllocateCountVisibility();
                }

                public void setValue(Boolean newValue) {
                    presentationModel.setUnAllocateCountVisibility(newValue);
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else if (propertyName.equals("title")) {
            // Readable only; the model returns a fixed string.
            PropertyDescriptor md = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(md) {
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else if (propertyName.equals("unAllocateCount")) {
            // Writable in the same way as allocateCount, through setUnAllocateCount.
            PropertyDescriptor md = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(md) {
                public String getValue() {
                    return presentationModel.getUnAllocateCount();
                }

                public void setValue(String newValue) {
                    presentationModel.setUnAllocateCount(newValue);
                }
            };

            return new SimpleProperty(this, md, getSet);
        } else {
            return null;
        }
    }

    /**
     * Always null, since no data-set properties are declared.
     */
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    /**
     * Builds a fresh descriptor for each comparison and relies on MethodDescriptor equality; an
     * unrecognised descriptor falls through to null.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                // Any binding arguments are ignored, and null is returned because the model method
                // is void.
                public Object call(Object... args) {
                    presentationModel.doRight();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("initialNewestAssignView"))) {
            return new Function() {
                public Object call(Object... args) {
                    presentationModel.initialNewestAssignView();
                    return null;
                }
            };
        }else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                public Object call(Object... args) {
                    presentationModel.doLeft();
                    return null;
                }
            };
        } else {
            return null;
        }
    }
}
