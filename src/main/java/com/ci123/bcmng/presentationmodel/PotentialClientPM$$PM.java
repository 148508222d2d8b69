/*
 * Exposes the PotentialClientPM model to the RoboBinding framework by name. propertyNames and
 * eventMethods list what a layout may bind. tryToCreateProperty turns a property name into a
 * SimpleProperty whose getter and setter call the wrapped model. tryToCreateFunction turns an
 * event method descriptor into a Function that calls the matching no-argument model method.
 * Unknown names give null. Every property and function closes over the same final model field, so
 * all bindings read and write one instance.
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

public class PotentialClientPM$$PM extends AbstractPresentationModelObject {
	/**
	 * The single model instance that every created property and function delegates to; it is also
	 * handed to the superclass constructor.
	 */
	final PotentialClientPM presentationModel;

	public PotentialClientPM$$PM(PotentialClientPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	/**
	 * These nine strings must match, character for character, the names tested in
	 * tryToCreateProperty. A property listed here but not handled there would come back null.
	 */
	public Set<String> propertyNames() {
		return Sets.newHashSet("comeShopTextColor", "comeShopVisibility", "hasContactTextColor", "hasContactVisibility", "left", "notContactTextColor", "notContactVisibility", "right", "title");
	}

	/**
	 * Empty because no list-backed properties exist, which agrees with tryToCreateDataSetProperty
	 * returning null.
	 */
	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}

	/**
	 * Each descriptor is built from a name alone, with no parameter types. tryToCreateFunction
	 * builds descriptors the same way and matches them by equals, so both places must use the same
	 * spelling.
	 */
	public Set<MethodDescriptor> eventMethods() {
		return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doChangeToNoContact"), createMethodDescriptor("doChangeToHasContact"), createMethodDescriptor("doChangeComeShop"), createMethodDescriptor("doRight"));
	}

	/**
	 * No property is declared as depending on another, so a change to one property does not mark
	 * any other as changed through this map.
	 */
	public Map<String, Set<String>> propertyDependencies() {
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		return dependencies;
	}

	/**
	 * Matches the name through a chain of equals tests. The last flag of createPropertyDescriptor
	 * is true only where the anonymous getSet also overrides setValue, so the read-only properties
	 * are left, right and title.
	 */
	public SimpleProperty tryToCreateProperty(String propertyName) {
		if (propertyName.equals("notContactVisibility")) {
			// The model uses primitive boolean, so values are autoboxed on read and unboxed on
			// write; passing null to setValue would throw NullPointerException.
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {
				public Boolean getValue() {
					return presentationModel.isNotContactVisibility();
				}

				public void setValue(Boolean notContactVisibility) {
					presentationModel.setNotContactVisibility(notContactVisibility);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("left")) {
			// Read-only: there is no setValue override. The value is a drawable resource id that
			// the model returns unchanged.
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("hasContactTextColor")) {
			// The Integer here is a color resource id from the model, not an ARGB value.
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getHasContactTextColor();
				}

				public void setValue(Integer hasContactTextColor) {
					presentationModel.setHasContactTextColor(hasContactTextColor);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("comeShopVisibility")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {
				public Boolean getValue() {
					return presentationModel.isComeShopVisibility();
				}

				public void setValue(Boolean comeShopVisibility) {
					presentationModel.setComeShopVisibility(comeShopVisibility);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("hasContactVisibility")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {
				public Boolean getValue() {
					return presentationModel.isHasContactVisibility();
				}

				public void setValue(Boolean hasContactVisibility) {
					presentationModel.setHasContactVisibility(hasContactVisibility);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("right")) {
			// Read-only String; the model always returns an empty string.
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
				public String getValue() {
					return presentationModel.getRight();
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("comeShopTextColor")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getComeShopTextColor();
				}

				public void setValue(Integer comeShopTextColor) {
					presentationModel.setComeShopTextColor(comeShopTextColor);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("notContactTextColor")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getNotContactTextColor();
				}

				public void setValue(Integer notContactTextColor) {
					presentationModel.setNotContactTextColor(notContactTextColor);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("title")) {
			// Read-only String; the model returns a constant.
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
				public String getValue() {
					return presentationModel.getTitle();
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		// Reached for any name not listed in propertyNames.
		return null;
	}

	public DataSetProperty tryToCreateDataSetProperty(
			String propertyName) {
		// Always null, because dataSetPropertyNames is empty.
		return null;
	}

	public Function tryToCreateFunction(
			MethodDescriptor methodDescriptor) {
		// A fresh descriptor is built for each comparison, so the match relies on descriptor
		// equality rather than identity.
		if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
			return new Function() {
				// Any arguments the framework passes are ignored. The result is null because the
				// model method returns nothing.
				public Object call(Object... args) {
					presentationModel.doLeft();
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doChangeToNoContact"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doChangeToNoContact();
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doChangeToHasContact"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doChangeToHasContact();
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doChangeComeShop"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doChangeComeShop();
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doRight();
					return null;
				}
			};
		}
		// Reached for any descriptor not listed in eventMethods.
		return null;
	}
}
