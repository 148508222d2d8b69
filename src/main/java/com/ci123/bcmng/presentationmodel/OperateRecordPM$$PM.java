/*
 * Exposes OperateRecordPM to RoboBinding by name. The framework asks propertyNames and
 * eventMethods which names exist, then calls tryToCreateProperty or tryToCreateFunction for one of
 * them. Each resulting getter, setter or function forwards straight to the single wrapped
 * presentationModel. No property depends on another and there are no data-set properties, so those
 * lookups return an empty map, an empty set or null.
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

public class OperateRecordPM$$PM extends AbstractPresentationModelObject {
    /**
     * The wrapped model that every getter, setter and function delegates to; the same object is
     * also passed to the superclass constructor.
     */
    final OperateRecordPM presentationModel;

    public OperateRecordPM$$PM(OperateRecordPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // Six bindable names, each of which must match a branch in tryToCreateProperty, since any
        // other name gets null there.
        return Sets.newHashSet("contentVisibility", "endDate", "left", "right", "startDate", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty, which agrees with tryToCreateDataSetProperty returning null for every name.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Seven events, of which only doOperateConfirm takes a parameter, so its descriptor
        // carries String.class and must be rebuilt with that same signature in tryToCreateFunction
        // to match.
        return Sets.newHashSet(createMethodDescriptor("doSearch"), createMethodDescriptor("doChooseEndDate"), createMethodDescriptor("doChooseStartDate"), createMethodDescriptor("doOperateConfirm", String.class), createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"), createMethodDescriptor("initialOperateRecordView"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // Left empty, so a change to one property never triggers a refresh of another through this
        // map.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property;
        // Names are matched with case-sensitive equals. The two booleans passed to
        // createPropertyDescriptor follow whether a setter exists: left, title and right pass
        // false and override only getValue, while contentVisibility, endDate and startDate pass
        // true and also override setValue.
        if (propertyName.equals("left")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    // Yields a drawable resource id rather than text, hence the Integer type.
                    return presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("title")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("contentVisibility")) {
            // setValue hands the boxed Boolean to setContentVisibility(boolean), which unboxes it,
            // so a bound value must not be null.
            PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor) {
                @Override
                public Boolean getValue() {
                    return presentationModel.isContentVisibility();
                }
                @Override
                public void setValue(Boolean value) {
                    presentationModel.setContentVisibility(value);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("endDate")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getEndDate();
                }
                @Override
                public void setValue(String value) {
                    presentationModel.setEndDate(value);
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
        } else if (propertyName.equals("startDate")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getStartDate();
                }
                @Override
                public void setValue(String value) {
                    presentationModel.setStartDate(value);
                }
            };
            property = new SimpleProperty(this, descriptor, getSet);
        } else {
            // Any name outside the six gives null rather than an exception.
            property = null;
        }
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Chained conditionals compare the requested descriptor with freshly built ones using
        // equals, so both the name and the parameter types must match. Any descriptor outside the
        // seven falls through to null, and every function returns null because the model methods
        // are void.
        return methodDescriptor.equals(createMethodDescriptor("doSearch")) ? new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doSearch();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doChooseEndDate")) ? new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doChooseEndDate();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doChooseStartDate")) ? new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doChooseStartDate();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doOperateConfirm", String.class)) ? new Function() {
            @Override
            public Object call(Object... args) {
                // args[0] is cast to String to match the descriptor's single String parameter; any
                // further arguments are ignored.
                presentationModel.doOperateConfirm((String) args[0]);
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doLeft")) ? new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doLeft();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doRight")) ? new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.doRight();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("initialOperateRecordView")) ? new Function() {
            @Override
            public Object call(Object... args) {
                presentationModel.initialOperateRecordView();
                return null;
            }
        } : null;
    }
}
