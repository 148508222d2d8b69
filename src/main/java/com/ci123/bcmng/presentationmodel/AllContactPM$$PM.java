/*
 * Adapts AllContactPM to RoboBinding by name: five simple properties, no data-set properties and
 * three event methods that take no arguments. On request, each name becomes a SimpleProperty or
 * Function that forwards to the wrapped model. Only totalCall and unSucCall get setters and are
 * writable; the rest return values from the model's getters. The name sets and the create methods
 * must stay in step, because a listed name with no matching branch yields null.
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

public class AllContactPM$$PM extends AbstractPresentationModelObject {
    /**
     * The wrapped model that every getter, setter and function below delegates to; it is fixed at
     * construction.
     */
    final AllContactPM presentationModel;

    public AllContactPM$$PM(AllContactPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // Must match the branches in tryToCreateProperty, so adding a property means changing
        // both.
        return Sets.newHashSet("left", "right", "title", "totalCall", "unSucCall");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty because the model exposes no list-like property, which matches the null from
        // tryToCreateDataSetProperty.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // These descriptors carry no parameter types, so the bound methods are matched and invoked
        // with no arguments.
        return Sets.newHashSet(
                 createMethodDescriptor("doRight"),
                 createMethodDescriptor("initialAllContactView"),
                 createMethodDescriptor("doLeft")
        );
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // Left empty, so a change to one property never refreshes another as a side effect.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if (propertyName.equals("unSucCall")) {
            // Both flags are true here and a setValue override follows; title, left and right pass
            // false and supply only getValue, so the flags track which accessors exist.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getUnSucCall();
                }
                @Override
                public void setValue(String newValue) {
                    presentationModel.setUnSucCall(newValue);
                }
            });
        }
        if (propertyName.equals("title")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            });
        }
        if (propertyName.equals("left")) {
            // Typed Integer because getLeft returns a resource id, not text.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            });
        }
        if (propertyName.equals("totalCall")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTotalCall();
                }
                @Override
                public void setValue(String newValue) {
                    presentationModel.setTotalCall(newValue);
                }
            });
        }
        if (propertyName.equals("right")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            return new SimpleProperty( this, descriptor, new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            });
        }
        // Reached for any name outside the five handled above.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String dataSetPropertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Matching compares against a freshly built descriptor, so the name and its empty
        // parameter list must equal those listed in eventMethods.
        if (methodDescriptor.equals(createMethodDescriptor("doRight"))) return new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doRight();
                // The model methods are void, so each Function ignores args and returns null.
                return null;
            }
        };
        if (methodDescriptor.equals(createMethodDescriptor("initialAllContactView"))) return new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.initialAllContactView();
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
        return null;
    }
}
