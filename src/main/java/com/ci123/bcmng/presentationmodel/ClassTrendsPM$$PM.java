/*
 * Exposes ClassTrendsPM to RoboBinding by name through AbstractPresentationModelObject. Three
 * properties and four event methods are declared. tryToCreateProperty and tryToCreateFunction turn
 * those declarations into getter wrappers and call forwarders on demand. Every wrapper reaches the
 * model through the presentationModel field, so bindings always read and call the live instance.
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

public class ClassTrendsPM$$PM extends AbstractPresentationModelObject {
    /**
     * The single model that all property getters and Functions delegate to.
     */
    final ClassTrendsPM presentationModel;

    public ClassTrendsPM$$PM(ClassTrendsPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    /**
     * Each name here needs a matching branch in tryToCreateProperty, or the lookup returns null.
     */
    public Set<String> propertyNames() {
        return Sets.newHashSet("left", "right", "title");
    }

    /**
     * The set is empty because the model has no list-backed property; tryToCreateDataSetProperty
     * therefore returns null.
     */
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    /**
     * Only doGetTrends takes a parameter, an Object, so its Function expects one input value.
     */
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doGetMoreTrends"), createMethodDescriptor("doRight"), createMethodDescriptor("doGetTrends", Object.class), createMethodDescriptor("doLeft"));
    }

    /**
     * No property is declared to depend on another, so the map stays empty.
     */
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    /**
     * Builds a SimpleProperty whose getter reads the matching model getter: an Integer resource id
     * for "left" and a String for "right" and "title". Only getValue is overridden. Names not
     * listed in propertyNames produce null.
     */
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty property;
        if(propertyName.equals("left")) {
            PropertyDescriptor leftDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<Integer> leftGetSet = new AbstractGetSet<Integer>(leftDescriptor) {
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, leftDescriptor, leftGetSet);
        } else if(propertyName.equals("right")) {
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
        } else {
            property = null;
        }

        return property;
    }

    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    /**
     * Checks the descriptor against each event method in order and returns a forwarding Function,
     * or null when none matches. Every Function returns null because the wrapped methods return
     * void.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        return methodDescriptor.equals(createMethodDescriptor("doGetMoreTrends"))?new Function() {
            public Object call(Object... inputValues) {
                presentationModel.doGetMoreTrends();
                return null;
            }
        }:(methodDescriptor.equals(createMethodDescriptor("doRight"))?new Function() {
            public Object call(Object... inputValues) {
                presentationModel.doRight();
                return null;
            }
        }:(methodDescriptor.equals(createMethodDescriptor("doGetTrends", Object.class))?new Function() {
            public Object call(Object... inputValues) {
                // Passes on inputValues[0], so the caller must supply at least one value or the
                // call throws ArrayIndexOutOfBoundsException.
                presentationModel.doGetTrends(inputValues[0]);
                return null;
            }
        }:(methodDescriptor.equals(createMethodDescriptor("doLeft"))?new Function() {
            public Object call(Object... inputValues) {
                presentationModel.doLeft();
                return null;
            }
        }:null)));
    }
}
