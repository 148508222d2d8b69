/*
 * Adapts CircleListPM to RoboBinding's AbstractPresentationModelObject so that a layout can bind
 * to it by name. It declares three properties and four event methods. On request it builds either
 * a SimpleProperty whose getter reads the wrapped model or a Function whose call forwards to the
 * matching model method. All of them go through the one presentationModel given to the
 * constructor, so they show that model's current state.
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

public class CircleListPM$$PM extends AbstractPresentationModelObject {
    /**
     * Every getter and Function built below delegates to this instance.
     */
    final CircleListPM presentationModel;

    public CircleListPM$$PM(CircleListPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    /**
     * These names must match the branches in tryToCreateProperty, because a listed name without a
     * branch gets null back.
     */
    public Set<String> propertyNames() {
        return Sets.newHashSet("left", "right", "title");
    }

    /**
     * There are no list-backed properties, which is why tryToCreateDataSetProperty returns null
     * for every name.
     */
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    /**
     * doGetCircle is described with one Object parameter, so its Function passes on one input
     * value; the other three take none.
     */
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"), createMethodDescriptor("doGetMoreCircle"), createMethodDescriptor("doGetCircle", Object.class));
    }

    /**
     * The map is empty, so no property is declared to change when another one does.
     */
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    /**
     * Matches the name against the three known properties and wraps that model getter; only
     * getValue is overridden. "left" yields the Integer resource id from getLeft, while "right"
     * and "title" yield Strings. Any other name yields null.
     */
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property;
        if(propertyName.equals("right")) {
            PropertyDescriptor rightDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<String> rightGetSet = new AbstractGetSet<String>(rightDescriptor) {
                public String getValue() {
                    return presentationModel.getRight();
                }
            };
            property = new SimpleProperty(this, rightDescriptor, rightGetSet);
        } else if(propertyName.equals("title")) {
            PropertyDescriptor titleDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<String> titleGetSet = new AbstractGetSet<String>(titleDescriptor) {
                public String getValue() {
                    return presentationModel.getTitle();
                }
            };
            property = new SimpleProperty(this, titleDescriptor, titleGetSet);
        } else if(propertyName.equals("left")) {
            PropertyDescriptor leftDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<Integer> leftGetSet = new AbstractGetSet<Integer>(leftDescriptor) {
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, leftDescriptor, leftGetSet);
        } else {
            property = null;
        }

        return property;
    }

    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    /**
     * Compares the requested descriptor with a freshly created one for each event method in turn
     * and returns a Function for the first match, or null if none matches. Each Function returns
     * null because the model methods return nothing.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        return methodDescriptor.equals(createMethodDescriptor("doLeft"))?new Function() {
            public Object call(Object... inputValues) {
                presentationModel.doLeft();
                return null;
            }
        }:(methodDescriptor.equals(createMethodDescriptor("doRight"))?new Function() {
            public Object call(Object... inputValues) {
                presentationModel.doRight();
                return null;
            }
        }:(methodDescriptor.equals(createMethodDescriptor("doGetMoreCircle"))?new Function() {
            public Object call(Object... inputValues) {
                presentationModel.doGetMoreCircle();
                return null;
            }
        }:(methodDescriptor.equals(createMethodDescriptor("doGetCircle", Object.class))?new Function() {
            public Object call(Object... inputValues) {
                // Forwards only the first input value, so a call with no input values throws
                // ArrayIndexOutOfBoundsException.
                presentationModel.doGetCircle(inputValues[0]);
                return null;
            }
        }:null)));
    }
}
