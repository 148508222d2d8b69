/*
 * Adapts ChangeAllocatePM to the RoboBinding framework by naming three read-only display
 * properties and five no-argument event methods. The framework then asks for each one by name
 * through tryToCreateProperty or tryToCreateFunction. Every property getter and every function
 * forwards straight to the wrapped model held in presentationModel, so bound views always read the
 * model's current values. No data-set properties and no property dependencies are declared.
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

public class ChangeAllocatePM$$PM extends AbstractPresentationModelObject {
	final ChangeAllocatePM presentationModel;

	public ChangeAllocatePM$$PM(ChangeAllocatePM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	/**
	 * Each name here must match a string tested in tryToCreateProperty, or the framework gets null
	 * for it.
	 */
	public Set<String> propertyNames() {
		return Sets.newHashSet("left", "right", "title");
	}

	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}

	/**
	 * Descriptors are built with the same helper used in tryToCreateFunction, so equality matching
	 * there finds them.
	 */
	public Set<MethodDescriptor> eventMethods() {
		return Sets.newHashSet(createMethodDescriptor("doGetBranch"),
				createMethodDescriptor("doLeft"),
				createMethodDescriptor("generateBranchParams"),
				createMethodDescriptor("doRight"),
				createMethodDescriptor("initialChangeAllocateView"));
	}

	/**
	 * The map is left empty, so a change to one property never triggers a refresh of another.
	 */
	public Map<String, Set<String>> propertyDependencies() {
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		return dependencies;
	}

	/**
	 * Matches the name against fixed strings and returns null for any other name. Only getValue is
	 * overridden, so each property reads through to the model and cannot be set from the view.
	 * "left" is typed Integer because the model returns a drawable resource id, while "title" and
	 * "right" are text.
	 */
	public SimpleProperty tryToCreateProperty(String propertyName) {
		SimpleProperty property = null;
		if (propertyName.equals("left")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class,
					propertyName,
					true,
					false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("title")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class,
					propertyName,
					true,
					false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
				public String getValue() {
					return presentationModel.getTitle();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("right")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class,
					propertyName,
					true,
					false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
				public String getValue() {
					return presentationModel.getRight();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		}
		return property;
	}

	/**
	 * Returns null because dataSetPropertyNames declares none.
	 */
	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		return null;
	}

	/**
	 * Compares against freshly built descriptors and returns null when nothing matches. Each
	 * returned function ignores its arguments, calls the model method and returns null.
	 */
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		if (methodDescriptor.equals(createMethodDescriptor("doGetBranch"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doGetBranch();
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doLeft();
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("generateBranchParams"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.generateBranchParams();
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
		} else if (methodDescriptor.equals(createMethodDescriptor("initialChangeAllocateView"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.initialChangeAllocateView();
					return null;
				}
			};
		}

		return null;
	}
}
