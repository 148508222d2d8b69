/*
 * Exposes FillSignPM to RoboBinding. It declares five bindable properties and three event methods,
 * and builds an accessor or function for each one, and every accessor calls straight through to
 * the wrapped model. The binder first reads propertyNames and eventMethods. It then calls
 * tryToCreateProperty or tryToCreateFunction for each name a layout uses, and a name outside those
 * sets gets null. Values are fetched from the model on every read, so nothing is cached here. No
 * data-set properties or property dependencies are declared.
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
 * Binding adapter for FillSignPM. Every property and event forwards to this instance.
 */
public class FillSignPM$$PM extends AbstractPresentationModelObject {
    /**
     * The model that every getter, setter and function delegates to. It is set once in the
     * constructor and shared by all the anonymous accessors created below.
     */
    final FillSignPM presentationModel;

    public FillSignPM$$PM(final FillSignPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // Each name here must match one of the string checks in tryToCreateProperty exactly.
        // Adding a property means changing both places, or the binder finds the name but gets null
        // when it asks for the property.
        return Sets.newHashSet("left","title","right","lessonTitle","lessonTime");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty, which agrees with tryToCreateDataSetProperty returning null for every name.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Each descriptor is built from the method name alone, the same form tryToCreateFunction
        // compares against. This matches the model's no-argument doLeft, doRight and
        // initialFillSignView.
        return Sets.newHashSet(createMethodDescriptor("doLeft"),createMethodDescriptor("doRight"),createMethodDescriptor("initialFillSignView"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // Left empty, so no property is declared to depend on another; for example, lessonTitle is
        // not linked to title.
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("left")) {
            // The flags are true,false and only getValue is overridden, so left can be read but
            // not written. Its value is the drawable resource id returned by getLeft.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if(propertyName.equals("title")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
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
        } else if(propertyName.equals("lessonTitle")) {
            // The flags are true,true and setValue is overridden, so lessonTitle is two-way: text
            // the binder pushes from the view goes through setLessonTitle into the model.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getLessonTitle();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setLessonTitle(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if(propertyName.equals("lessonTime")) {
            // Same two-way pattern as lessonTitle: reads call getLessonTime and writes call
            // setLessonTime.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getLessonTime();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setLessonTime(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Any name not matched above, including a differently cased one, falls through to null,
        // because equals is case-sensitive.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        // The model declares no data-set properties, so every name yields null.
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Matching relies on descriptor equality with a freshly built descriptor of the same name,
        // so the name must match eventMethods exactly.
        if(methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.doLeft();
                    // Every model method here returns void, so the function ignores the passed
                    // values and always returns null.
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
        } else if(methodDescriptor.equals(createMethodDescriptor("initialFillSignView"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.initialFillSignView();
                    return null;
                }
            };
        }
        return null;
    }

}
