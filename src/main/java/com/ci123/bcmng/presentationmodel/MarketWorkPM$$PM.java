/*
 * Exposes a MarketWorkPM to the RoboBinding framework by name. It declares six bindable property
 * names and five event method names, and on request builds property or function objects whose
 * getters, setters and calls forward straight to the wrapped model. The framework reads the name
 * sets, then asks tryToCreateProperty or tryToCreateFunction for each name it binds, and any
 * unmatched name yields null. No data-set properties or property dependencies are declared.
 */
package com.ci123.bcmng.presentationmodel;

public class MarketWorkPM$$PM extends org.robobinding.presentationmodel.AbstractPresentationModelObject {
	/**
	 * The wrapped model; every accessor and function built below reads or changes its state, so
	 * bound values always reflect it.
	 */
	final MarketWorkPM presentationModel;
	public MarketWorkPM$$PM(MarketWorkPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}
	/**
	 * Each call returns a new set, and these are the same six names that tryToCreateProperty
	 * matches.
	 */
	public java.util.Set<String> propertyNames() {
		return com.google.common.collect.Sets.newHashSet("contentVisibility", "endDate", "left", "right", "startDate", "title");
	}
	public java.util.Set<String> dataSetPropertyNames() {
		return com.google.common.collect.Sets.newHashSet();
	}
	/**
	 * Descriptors are built from the bare method name only, matching the no-argument methods
	 * called in tryToCreateFunction, which compares against descriptors built the same way.
	 */
	public java.util.Set<org.robobinding.function.MethodDescriptor> eventMethods() {
		return com.google.common.collect.Sets.newHashSet(createMethodDescriptor("doChooseStartDate"), createMethodDescriptor("doRight"), createMethodDescriptor("doSearch"), createMethodDescriptor("doLeft"), createMethodDescriptor("doChooseEndDate"));
	}
	/**
	 * Returned empty, so no property is declared as depending on another.
	 */
	public java.util.Map<String,java.util.Set<String>> propertyDependencies() {
		java.util.Map<String,java.util.Set<String>> propertyDependencies = com.google.common.collect.Maps.newHashMap();
		return propertyDependencies;
	}
	/**
	 * Each call builds a fresh descriptor, accessor and SimpleProperty for the matched name. The
	 * last flag passed to createPropertyDescriptor is true exactly for endDate, contentVisibility
	 * and startDate, the three whose accessor also overrides setValue, while right, title and left
	 * are read-only.
	 */
	public org.robobinding.property.SimpleProperty tryToCreateProperty(String propertyName) {
		if(propertyName.equals("endDate")) {
			org.robobinding.property.PropertyDescriptor endDateDescriptor = createPropertyDescriptor(String.class, "endDate", true, true);
			org.robobinding.property.AbstractGetSet<?> endDateGetSet = new org.robobinding.property.AbstractGetSet<String>(endDateDescriptor) {
				public String getValue() {
					return presentationModel.getEndDate();
				}
				public void setValue(String newValue) {
					presentationModel.setEndDate(newValue);
				}
			}
			;
			return new org.robobinding.property.SimpleProperty(this, endDateDescriptor, endDateGetSet);			
		} else if(propertyName.equals("right")) {
			org.robobinding.property.PropertyDescriptor rightDescriptor = createPropertyDescriptor(String.class, "right", true, false);
			org.robobinding.property.AbstractGetSet<?> rightGetSet = new org.robobinding.property.AbstractGetSet<String>(rightDescriptor) {
				public String getValue() {
					return presentationModel.getRight();
				}
			}
			;
			return new org.robobinding.property.SimpleProperty(this, rightDescriptor, rightGetSet);			
		} else if(propertyName.equals("title")) {
			org.robobinding.property.PropertyDescriptor titleDescriptor = createPropertyDescriptor(String.class, "title", true, false);
			org.robobinding.property.AbstractGetSet<?> titleGetSet = new org.robobinding.property.AbstractGetSet<String>(titleDescriptor) {
				public String getValue() {
					return presentationModel.getTitle();
				}
			}
			;
			return new org.robobinding.property.SimpleProperty(this, titleDescriptor, titleGetSet);			
		} else if(propertyName.equals("contentVisibility")) {
			org.robobinding.property.PropertyDescriptor contentVisibilityDescriptor = createPropertyDescriptor(Boolean.class, "contentVisibility", true, true);
			org.robobinding.property.AbstractGetSet<?> contentVisibilityGetSet = new org.robobinding.property.AbstractGetSet<Boolean>(contentVisibilityDescriptor) {
				public Boolean getValue() {
					return presentationModel.isContentVisibility();
				}
				// The model setter takes a primitive boolean, so a null newValue would be unboxed
				// and throw a NullPointerException.
				public void setValue(Boolean newValue) {
					presentationModel.setContentVisibility(newValue);
				}
			}
			;
			return new org.robobinding.property.SimpleProperty(this, contentVisibilityDescriptor, contentVisibilityGetSet);			
		} else if(propertyName.equals("left")) {
			// An Integer carrying the mipmap resource id the model returns, exposed read-only.
			org.robobinding.property.PropertyDescriptor leftDescriptor = createPropertyDescriptor(Integer.class, "left", true, false);
			org.robobinding.property.AbstractGetSet<?> leftGetSet = new org.robobinding.property.AbstractGetSet<Integer>(leftDescriptor) {
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			}
			;
			return new org.robobinding.property.SimpleProperty(this, leftDescriptor, leftGetSet);			
		} else if(propertyName.equals("startDate")) {
			org.robobinding.property.PropertyDescriptor startDateDescriptor = createPropertyDescriptor(String.class, "startDate", true, true);
			org.robobinding.property.AbstractGetSet<?> startDateGetSet = new org.robobinding.property.AbstractGetSet<String>(startDateDescriptor) {
				public String getValue() {
					return presentationModel.getStartDate();
				}
				public void setValue(String newValue) {
					presentationModel.setStartDate(newValue);
				}
			}
			;
			return new org.robobinding.property.SimpleProperty(this, startDateDescriptor, startDateGetSet);			
		}
		return null;
	}
	public org.robobinding.property.DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		return null;
	}
	/**
	 * Each branch wraps one no-argument model method; the returned Function ignores any args given
	 * to call and always returns null, and a descriptor matching none of the five names yields
	 * null.
	 */
	public org.robobinding.function.Function tryToCreateFunction(org.robobinding.function.MethodDescriptor method) {
		if(method.equals(createMethodDescriptor("doChooseStartDate"))) {
			return new org.robobinding.function.Function() {
				public Object call(Object... args) {
					presentationModel.doChooseStartDate();
					return null;
				}
			};
		} else if(method.equals(createMethodDescriptor("doRight"))) {
			return new org.robobinding.function.Function() {
				public Object call(Object... args) {
					presentationModel.doRight();
					return null;
				}
			};
		} else if(method.equals(createMethodDescriptor("doSearch"))) {
			return new org.robobinding.function.Function() {
				public Object call(Object... args) {
					presentationModel.doSearch();
					return null;
				}
			};
		} else if(method.equals(createMethodDescriptor("doLeft"))) {
			return new org.robobinding.function.Function() {
				public Object call(Object... args) {
					presentationModel.doLeft();
					return null;
				}
			};
		} else if(method.equals(createMethodDescriptor("doChooseEndDate"))) {
			return new org.robobinding.function.Function() {
				public Object call(Object... args) {
					presentationModel.doChooseEndDate();
					return null;
				}
			};
		}
		return null;
	}
}
