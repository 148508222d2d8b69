/*
 * Adapts ClueHistoryPM to RoboBinding by naming its six bindable properties and six event methods,
 * then building, on request by name, a getter/setter wrapper or a callable Function that forwards
 * to the wrapped model. The name sets returned by propertyNames and eventMethods must line up with
 * the branches of tryToCreateProperty and tryToCreateFunction, since the binder asks for each
 * member by the same name it was told about. No data-set properties or dependencies are declared,
 * so every property is refreshed on its own.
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

public class ClueHistoryPM$$PM extends AbstractPresentationModelObject {

    /**
     * The wrapped model; every getter, setter and Function below forwards to it, so binding reads
     * and writes go straight to its fields.
     */
    final ClueHistoryPM presentationModel;

    public ClueHistoryPM$$PM(ClueHistoryPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These names must match the branches of tryToCreateProperty exactly; a name listed here
        // with no branch would get null back from that method.
        return Sets.newHashSet("contentVisibility", "endDate", "left", "right", "startDate", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // No list-style properties are bound, which is why tryToCreateDataSetProperty returns null
        // for any name.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Each descriptor is built from a name alone, so every event method is bound as taking no
        // arguments; tryToCreateFunction compares against descriptors built the same way.
        return Sets.newHashSet(createMethodDescriptor("doChooseStartDate"), createMethodDescriptor("doChooseEndDate"), createMethodDescriptor("initialClueHistoryView"), createMethodDescriptor("doLeft"), createMethodDescriptor("doSearch"), createMethodDescriptor("doRight"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // The map stays empty, so a change to one property never triggers a refresh of another
        // through dependencies.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("title")) {
            // The two booleans mark the property readable and not writable; title, left and right
            // are read-only, so their wrappers override only getValue.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("left")) {
            // Typed Integer because the model returns a resource id for the back icon rather than
            // text.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("contentVisibility")) {
            // Readable and writable: the wrapper adds setValue so the view can push a new
            // visibility back into the model as well as read it.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {

                @Override
                public Boolean getValue() {
                    return presentationModel.isContentVisibility();
                }

                @Override
                public void setValue(Boolean newValue) {
                    presentationModel.setContentVisibility(newValue);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("right")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("startDate")) {
            // startDate and endDate are two-way, matching the model's public setters; the value is
            // display text such as a year-month string or the placeholder, not a parsed Date.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue() {
                    return presentationModel.getStartDate();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setStartDate(newValue);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("endDate")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue() {
                    return presentationModel.getEndDate();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setEndDate(newValue);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        // Unknown names fall through to null rather than throwing, leaving the caller to decide
        // how to treat an unbound name.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Each branch matches a descriptor built from the same name as in eventMethods; the
        // returned call ignores any arguments passed in and returns null because the model methods
        // are void.
        if(methodDescriptor.equals(createMethodDescriptor("doChooseStartDate"))) {
            return new Function() {

                @Override
                public Object call(Object... arg) {
                    presentationModel.doChooseStartDate();
                    return null;
                }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("doChooseEndDate"))) {
            return new Function() {

                @Override
                public Object call(Object... arg) {
                    presentationModel.doChooseEndDate();
                    return null;
                }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("initialClueHistoryView"))) {
            return new Function() {

                @Override
                public Object call(Object... arg) {
                    presentationModel.initialClueHistoryView();
                    return null;
                }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {

                @Override
                public Object call(Object... arg) {
                    presentationModel.doLeft();
                    return null;
                }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("doSearch"))) {
            return new Function() {

                @Override
                public Object call(Object... arg) {
                    presentationModel.doSearch();
                    return null;
                }
            };
        } else if(methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {

                @Override
                public Object call(Object... arg) {
                    presentationModel.doRight();
                    return null;
                }
            };
        }
        // A descriptor not listed in eventMethods gets null here.
        return null;
    }
}
