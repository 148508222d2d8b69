/*
 * Adapts a ChooseDatePM to RoboBinding so that bound views can read its toolbar values and call
 * its event methods by name. The framework first asks for the declared names through propertyNames
 * and eventMethods, then asks tryToCreateProperty or tryToCreateFunction for each one. Each
 * property wraps one model getter in an AbstractGetSet that overrides only getValue, and each
 * function forwards its arguments to the matching model method and returns null. No list
 * properties or property dependencies are declared.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ChooseDayModel;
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

public class ChooseDatePM$$PM extends AbstractPresentationModelObject {
	/**
	 * The wrapped model that every getter and function below forwards to; it is set once in the
	 * constructor.
	 */
	final ChooseDatePM presentationModel;

	public ChooseDatePM$$PM(ChooseDatePM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	public Set<String> propertyNames() {
		// These names must match the branches in tryToCreateProperty, which returns null for any
		// name it does not handle.
		return Sets.newHashSet("left", "right", "title");
	}

	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}

	public Set<MethodDescriptor> eventMethods() {
		// Each descriptor is a method name plus its parameter types, and tryToCreateFunction finds
		// a function by equality with these descriptors, so the parameter classes in both places
		// must agree.
		return Sets.newHashSet(
			createMethodDescriptor("initialDataBack", Object.class), 
			createMethodDescriptor("doChooseDate", ChooseDayModel.class), 
			createMethodDescriptor("initialChooseDateView"), 
			createMethodDescriptor("doRight"), 
			createMethodDescriptor("doLeft"));
	}

	public Map<String, Set<String>> propertyDependencies() {
		// An empty map declares that no property changes when another one does.
		Map<String, Set<String>> propertyDependencies = Maps.newHashMap();
		return propertyDependencies;
	}

	public SimpleProperty tryToCreateProperty(String propertyName) {
		SimpleProperty property = null;
		if (propertyName.equals("right")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
				public String getValue() {
					return presentationModel.getRight();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("left")) {
			// 'left' is typed Integer because getLeft returns an icon resource id, while 'right'
			// and 'title' are Strings.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("title")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
				public String getValue() {
					return presentationModel.getTitle();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		}
		// Stays null for any unrecognised name.
		return property;
	}

	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		// No list-valued properties exist, so none is ever created.
		return null;
	}

	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		if (methodDescriptor.equals(createMethodDescriptor("initialDataBack", Object.class))) {
			return new Function() {
				public Object call(Object... args) {
					// Only args[0] is passed on, and it is not cast because initialDataBack takes
					// a plain Object.
					presentationModel.initialDataBack(args[0]);
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doChooseDate", ChooseDayModel.class))) {
			return new Function() {
				public Object call(Object... args) {
					// The cast relies on the caller passing a ChooseDayModel as the descriptor
					// declares; any other type throws ClassCastException.
					presentationModel.doChooseDate((ChooseDayModel)args[0]);
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("initialChooseDateView"))) {
			return new Function() {
				public Object call(Object... args) {
					// Methods without parameters ignore args.
					presentationModel.initialChooseDateView();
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
		} else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doLeft();
					return null;
				}
			};
		}
		// Any descriptor not matched above yields no function.
		return null;
	}
}
