/*
 * Adapts a ChooseMultiPicsPM to RoboBinding: bound views read three toolbar values and call four
 * event methods by name. The framework first reads the declared names, then asks
 * tryToCreateProperty or tryToCreateFunction for each one. Properties wrap the model's getters and
 * override only getValue, and functions forward to the model's methods and return null. No list
 * properties or dependencies are declared.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ImageInfoModel;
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

public class ChooseMultiPicsPM$$PM extends AbstractPresentationModelObject {
	/**
	 * The wrapped model that every getter and function forwards to; it is set once in the
	 * constructor.
	 */
	final ChooseMultiPicsPM presentationModel;

	public ChooseMultiPicsPM$$PM(ChooseMultiPicsPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	public Set<String> propertyNames() {
		// These names must match the branches in tryToCreateProperty.
		return Sets.newHashSet("left", "right", "title");
	}

	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}

	public Set<MethodDescriptor> eventMethods() {
		// tryToCreateFunction matches on equal descriptors, so the name and parameter class here
		// must match those there.
		return Sets.newHashSet(
			createMethodDescriptor("doChooseBack", ImageInfoModel.class), 
			createMethodDescriptor("doLeft"), 
			createMethodDescriptor("doRight"), 
			createMethodDescriptor("doConfirm"));
	}

	public Map<String, Set<String>> propertyDependencies() {
		// An empty map means no property changes when another does.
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
			// 'left' is an Integer icon resource id, while the other two properties are Strings.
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
		// No list properties exist, so none is ever created.
		return null;
	}

	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		if (methodDescriptor.equals(createMethodDescriptor("doChooseBack", ImageInfoModel.class))) {
			return new Function() {
				public Object call(Object... args) {
					// The cast relies on the caller passing an ImageInfoModel; any other type
					// throws ClassCastException.
					presentationModel.doChooseBack((ImageInfoModel)args[0]);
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
		} else if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doRight();
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doConfirm"))) {
			return new Function() {
				public Object call(Object... args) {
					presentationModel.doConfirm();
					return null;
				}
			};
		}
		// Any descriptor not listed in eventMethods yields no function.
		return null;
	}
}
