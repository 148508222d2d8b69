/*
 * Adapts a SearchPM instance to RoboBinding's presentation-model interface so that views can bind
 * to it by name. The three name sets (properties, data-set properties and event methods) list what
 * exists. The tryToCreate methods are then asked by name and return a wrapper that forwards reads,
 * writes and calls to the wrapped model, or null for any name they do not handle. No data-set
 * properties or property dependencies are declared. The model reference is fixed at construction
 * and shared by every wrapper built later.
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

public class SearchPM$$PM extends AbstractPresentationModelObject {
    /**
     * Target of every getter, setter and event call; the anonymous classes below reach it through
     * SearchPM$$PM.this.
     */
    final SearchPM presentationModel;

    public SearchPM$$PM(SearchPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    /**
     * These names must match the branches in tryToCreateProperty; a name listed here but not
     * handled there would yield a null property.
     */
    public Set<String> propertyNames() {
        return Sets.newHashSet("left", "right", "title");
    }

    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    /**
     * Each descriptor is built from the name alone through createMethodDescriptor, the same way
     * tryToCreateFunction builds the ones it compares against, so the equality checks there line
     * up with these entries.
     */
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doRight"), createMethodDescriptor("initialSearchView"), createMethodDescriptor("doLeft"), createMethodDescriptor("doSearch"));
    }

    /**
     * Returns an empty map, so no property is declared as depending on another.
     */
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    /**
     * Compares the name against each supported property and builds a SimpleProperty whose get and
     * set forward to the model's matching accessor pair. Matching is exact and case-sensitive, so
     * a name such as Title, or any unlisted name, falls through every branch and returns null.
     */
    public SimpleProperty tryToCreateProperty(String propertyName) {
        SimpleProperty simpleProperty = null;
        AbstractGetSet<?> getSet;
        if(propertyName.equals("left")) {
            // left is typed Integer because the model stores a resource id there, which starts as
            // the back icon set in the SearchPM constructor.
            PropertyDescriptor propertyDescriptor = this.createPropertyDescriptor(Integer.class, propertyName, true, true);
            getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
                public Integer getValue() {
                    return SearchPM$$PM.this.presentationModel.getLeft();
                }

                public void setValue(Integer newValue) {
                    SearchPM$$PM.this.presentationModel.setLeft(newValue);
                }
            };
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("title")) {
            PropertyDescriptor propertyDescriptor = this.createPropertyDescriptor(String.class, propertyName, true, true);
            getSet = new AbstractGetSet<String>(propertyDescriptor) {
                public String getValue() {
                    return SearchPM$$PM.this.presentationModel.getTitle();
                }

                public void setValue(String newValue) {
                    SearchPM$$PM.this.presentationModel.setTitle(newValue);
                }
            };
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if(propertyName.equals("right")) {
            PropertyDescriptor propertyDescriptor = this.createPropertyDescriptor(String.class, propertyName, true, true);
            getSet = new AbstractGetSet<String>(propertyDescriptor) {
                public String getValue() {
                    return SearchPM$$PM.this.presentationModel.getRight();
                }

                public void setValue(String newValue) {
                    SearchPM$$PM.this.presentationModel.setRight(newValue);
                }
            };
            simpleProperty = new SimpleProperty(this, propertyDescriptor, getSet);
        }

        return simpleProperty;
    }

    /**
     * No list-valued properties exist, so every lookup returns null.
     */
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    /**
     * Tests the descriptor against each of the four advertised event names in turn, and the first
     * match wins. For example, a doLeft descriptor fails the doRight and initialSearchView tests,
     * then lands in the doLeft else-branch. Each Function ignores its arguments and returns null,
     * and an unlisted descriptor leaves eventMethod null.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        Function eventMethod = null;
        if(!methodDescriptor.equals(this.createMethodDescriptor("doRight"))) {
            if(!methodDescriptor.equals(this.createMethodDescriptor("initialSearchView"))) {
                if(!methodDescriptor.equals(this.createMethodDescriptor("doLeft"))) {
                    if(methodDescriptor.equals(this.createMethodDescriptor("doSearch"))) {
                        eventMethod = new Function() {
                            public Object call(Object... args) {
                                SearchPM$$PM.this.presentationModel.doSearch();
                                return null;
                            }
                        };
                    }
                } else {
                    eventMethod = new Function() {
                        public Object call(Object... args) {
                            SearchPM$$PM.this.presentationModel.doLeft();
                            return null;
                        }
                    };
                }
            } else {
                eventMethod = new Function() {
                    public Object call(Object... args) {
                        SearchPM$$PM.this.presentationModel.initialSearchView();
                        return null;
                    }
                };
            }
        } else {
            eventMethod = new Function() {
                public Object call(Object... args) {
                    SearchPM$$PM.this.presentationModel.doRight();
                    return null;
                }
            };
        }

        return eventMethod;
    }
}
