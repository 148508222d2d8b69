/*
 * Exposes ConsultantStatisticsPM to RoboBinding by name. propertyNames and eventMethods announce
 * what a layout may bind. tryToCreateProperty and tryToCreateFunction then turn each name into a
 * wrapper that forwards reads, writes and calls to the wrapped model. The only state is that model
 * reference, so every read goes to the model's getter at that moment. The announced names must
 * match the string and descriptor comparisons below exactly, because an unmatched name or
 * descriptor gets null back.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ChooseDateModel;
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

public class ConsultantStatisticsPM$$PM extends AbstractPresentationModelObject {
    /**
     * Every getter, setter and event below forwards to this one instance, and the constructor also
     * hands the same object to the base class.
     */
    final ConsultantStatisticsPM presentationModel;

    public ConsultantStatisticsPM$$PM(ConsultantStatisticsPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    /**
     * These are the seven names that tryToCreateProperty handles. A name added here without a
     * matching branch there would get null when its property is created.
     */
    public Set<String> propertyNames() {
        return Sets.newHashSet(
                "ccName", "endDate", "left", "right", "startDate", "title", "totalNum");
    }

    /**
     * Empty because the model has no list-valued property, which matches
     * tryToCreateDataSetProperty returning null for every name.
     */
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    /**
     * doChooseDateBack is the only event declared with a parameter type. The branch in
     * tryToCreateFunction builds its descriptor with the same ChooseDateModel class so that the
     * two compare equal.
     */
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(
                createMethodDescriptor("doLeft"),
                createMethodDescriptor("doRight"),
                createMethodDescriptor("goChooseDate"),
                createMethodDescriptor("initialConsultantStatisticsView"),
                createMethodDescriptor("doChooseDateBack", ChooseDateModel.class));
    }

    /**
     * No property is declared as depending on another, so a change to one is not reported as a
     * change to any other.
     */
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    /**
     * Compares the name against each known property and returns a SimpleProperty whose getValue
     * and setValue call the model's accessors. The last createPropertyDescriptor flag is false
     * only for right and left, the two wrappers that define no setValue.
     */
    public SimpleProperty tryToCreateProperty(final String propertyName) {
        if (propertyName.equals("totalNum")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                public String getValue() {
                    return presentationModel.getTotalNum();
                }

                public void setValue(String newValue) {
                    presentationModel.setTotalNum(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("title")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                public String getValue() {
                    return presentationModel.getTitle();
                }

                public void setValue(String newValue) {
                    presentationModel.setTitle(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("ccName")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                public String getValue() {
                    return presentationModel.getCcName();
                }

                public void setValue(String newValue) {
                    presentationModel.setCcName(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("right")) {
            // right has only a getter because the model has getRight and no setter; getRight
            // always returns an empty string.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("startDate")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                public String getValue() {
                    return presentationModel.getStartDate();
                }

                public void setValue(String newValue) {
                    presentationModel.setStartDate(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("endDate")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor) {
                public String getValue() {
                    return presentationModel.getEndDate();
                }

                public void setValue(String newValue) {
                    presentationModel.setEndDate(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if (propertyName.equals("left")) {
            // left is the only Integer property, because the model's getLeft returns a drawable
            // resource id rather than text.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor) {
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Any name not matched above, for example a typo in a layout, ends here.
        return null;
    }

    /**
     * Always null, consistent with the empty dataSetPropertyNames.
     */
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    /**
     * Builds a fresh descriptor for each known event and compares it with the requested one. Each
     * returned Function calls the void model method and returns null.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                public Object call(Object... args) {
                    presentationModel.doLeft();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                public Object call(Object... args) {
                    presentationModel.doRight();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("goChooseDate"))) {
            return new Function() {
                public Object call(Object... args) {
                    presentationModel.goChooseDate();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("initialConsultantStatisticsView"))) {
            return new Function() {
                public Object call(Object... args) {
                    presentationModel.initialConsultantStatisticsView();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doChooseDateBack", ChooseDateModel.class))) {
            return new Function() {
                public Object call(Object... args) {
                    // The single argument declared for this descriptor arrives as args[0] and is
                    // cast back to ChooseDateModel before it is handed on.
                    presentationModel.doChooseDateBack((ChooseDateModel) args[0]);
                    return null;
                }
            };
        }
        // Reached for any descriptor that none of the comparisons above matched.
        return null;
    }
}
