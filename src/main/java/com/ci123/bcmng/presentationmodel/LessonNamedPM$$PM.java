/*
 * Adapts LessonNamedPM to RoboBinding by reporting which property names and event methods the
 * model offers, then building on request a SimpleProperty or Function that forwards to the wrapped
 * model. The binding layer reads propertyNames and eventMethods first, then asks
 * tryToCreateProperty or tryToCreateFunction for each name or descriptor it binds; anything not
 * listed yields null. Nothing is stored here beyond the wrapped model, so every get, set and call
 * goes straight to it. No data-set properties or property dependencies are declared.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.StudentListModel;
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

public class LessonNamedPM$$PM extends AbstractPresentationModelObject {

    /**
     * The wrapped model: every accessor and Function below reads from it or calls it, and nothing
     * is cached in this class.
     */
    final LessonNamedPM presentationModel;

    public LessonNamedPM$$PM(LessonNamedPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These names must match the branches of tryToCreateProperty, which returns null for a
        // name it has no branch for.
        return Sets.newHashSet("classTime", "classTitle", "left", "right", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty because the model has no list-valued binding; tryToCreateDataSetProperty agrees by
        // always returning null.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {

        // Each descriptor pairs a method name with its parameter types: doLessonReview takes one
        // StudentListModel, doLessonReviewInput takes one String, and doLeft and doRight take
        // none. tryToCreateFunction rebuilds these same descriptors to match against.
        return Sets.newHashSet(createMethodDescriptor("doLessonReview", StudentListModel.class), createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"), createMethodDescriptor("doLessonReviewInput", String.class));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // No property is declared to depend on another, so a change to one is not reported as a
        // change to any other.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        // Returned as null when the name matches no branch below.
        SimpleProperty property = null;

        if(propertyName.equals("classTitle")) {
            // The two flags mark the property readable and writable. Only classTitle and classTime
            // pass true for both and supply setValue, so a bound view can write back into the
            // model through them.
            PropertyDescriptor desc = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(desc) {
                @Override
                public String getValue() {
                    return presentationModel.getClassTitle();
                }

                @Override
        		public void setValue(String newValue) {
        			presentationModel.setClassTitle(newValue);
        		}
            };
            property = new SimpleProperty(this, desc, getSet);
        } else if(propertyName.equals("right")) {
            // Read-only: the last flag is false and only getValue is overridden, so right can be
            // shown but not set from the view.
            PropertyDescriptor desc = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(desc) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            property = new SimpleProperty(this, desc, getSet);
        } else if(propertyName.equals("classTime")) {
            PropertyDescriptor desc = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(desc) {
                @Override
                public String getValue() {
                    return presentationModel.getClassTime();
                }

                @Override
        		public void setValue(String newValue) {
        			presentationModel.setClassTime(newValue);
        		}
            };
            property = new SimpleProperty(this, desc, getSet);
        } else if(propertyName.equals("left")) {
            // Typed Integer because getLeft returns a drawable resource id (R.mipmap.ic_back), not
            // text.
            PropertyDescriptor desc = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(desc) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, desc, getSet);
        } else if(propertyName.equals("title")) {
            PropertyDescriptor desc = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(desc) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            property = new SimpleProperty(this, desc, getSet);
        }
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        DataSetProperty property = null;

        return property;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {

        // Descriptors are compared by equality, so both the name and the parameter types must
        // agree with the ones listed in eventMethods.
        if(methodDescriptor.equals(createMethodDescriptor("doLessonReview", StudentListModel.class))) {
            return new Function() {
                @Override
                public Object call(Object... varArgs) {
                    // Expects exactly one argument of type StudentListModel; a missing argument or
                    // one of another type fails at the index or the cast. The Function returns
                    // null because the model method is void.
                    presentationModel.doLessonReview((StudentListModel)varArgs[0]);
					return null;
                }
            };
        }

        if(methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... varArgs) {
                    presentationModel.doLeft();
					return null;
                }
            };
        }

        if(methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object... varArgs) {
                    presentationModel.doRight();
					return null;
                }
            };
        }

        if(methodDescriptor.equals(createMethodDescriptor("doLessonReviewInput", String.class))) {
            return new Function() {
                @Override
                public Object call(Object... varArgs) {
                    // Same single-argument contract as above, with the review text as a String.
                    presentationModel.doLessonReviewInput((String)varArgs[0]);
					return null;
                }
            };
        }

        // Reached for any descriptor that is not listed in eventMethods.
        return null;
    }
}
