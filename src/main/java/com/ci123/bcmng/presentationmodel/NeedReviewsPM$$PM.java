/*
 * Exposes NeedReviewsPM to the RoboBinding library. It reports which property names and event
 * methods can be bound. When the binder asks by name or by method descriptor, it builds a
 * read-only property or a function that forwards the call to the wrapped model. Each name in
 * propertyNames must match a branch in tryToCreateProperty exactly, and each descriptor in
 * eventMethods must match one in tryToCreateFunction. No data-set properties or property
 * dependencies are declared.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ReviewsStudentModel;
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

public class NeedReviewsPM$$PM extends AbstractPresentationModelObject {

	/**
	 * The wrapped model; every accessor and function below calls into this instance on each use
	 * and caches nothing.
	 */
	final NeedReviewsPM presentationModel;

	public NeedReviewsPM$$PM(NeedReviewsPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	public Set<String> propertyNames() {
		return Sets.newHashSet("left", "right", "title");
	}

	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}

	/**
	 * Each descriptor pairs a method name with its parameter types: doSingleReview takes one
	 * ReviewsStudentModel, and the other three take none.
	 */
	public Set<MethodDescriptor> eventMethods() {
		return Sets.newHashSet(
				createMethodDescriptor("doRight"), 
				createMethodDescriptor("doLeft") , 
				createMethodDescriptor("doSingleReview" , ReviewsStudentModel.class) , 
				createMethodDescriptor("initialNeedReviewsView") 
				);
	}

	/**
	 * An empty map, so no property is tied to changes in another.
	 */
	public Map<String, Set<String>> propertyDependencies() {
		Map<String, Set<String>> propertyName2Dependencies = Maps.newHashMap();
		return propertyName2Dependencies;
	}

	public SimpleProperty tryToCreateProperty(String name) {
		if (name.equals("title")) {
			PropertyDescriptor pd = createPropertyDescriptor(String.class, name, true, false);
			// Only getValue is overridden, and it asks the model for the title on every read.
			AbstractGetSet<?> accessor = new AbstractGetSet<String>(pd) {
				@Override
				public String getValue() {
					return NeedReviewsPM$$PM.this.presentationModel.getTitle();
				}
			};
			return new SimpleProperty(this, pd, accessor);
		} else if (name.equals("right")) {
			PropertyDescriptor pd = createPropertyDescriptor(String.class, name, true, false);
			AbstractGetSet<?> accessor = new AbstractGetSet<String>(pd) {
				@Override
				public String getValue() {
					return NeedReviewsPM$$PM.this.presentationModel.getRight();
				}
			};
			return new SimpleProperty(this, pd, accessor);
		} else if (name.equals("left")) {
			// Unlike the two String properties, left is an Integer: the drawable resource id
			// returned by getLeft.
			PropertyDescriptor pd = createPropertyDescriptor(Integer.class, name, true, false);
			AbstractGetSet<?> accessor = new AbstractGetSet<Integer>(pd) {
				@Override
				public Integer getValue() {
					return NeedReviewsPM$$PM.this.presentationModel.getLeft();
				}
			};
			return new SimpleProperty(this, pd, accessor);
		}
		// Any name other than title, right or left yields null.
		return null;
	}

	public DataSetProperty tryToCreateDataSetProperty(String name) {
		// Always null, which agrees with the empty set from dataSetPropertyNames.
		return null;
	}

	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		// Matching compares against freshly created descriptors, so both the name and the
		// parameter types must be equal.
		if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
			return new Function() {
				@Override
				public Object call(Object... args) {
					NeedReviewsPM$$PM.this.presentationModel.doRight();
					// The model's methods are void, so each function returns null.
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
			return new Function() {
				@Override
				public Object call(Object... args) {
					NeedReviewsPM$$PM.this.presentationModel.doLeft();
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doSingleReview" , ReviewsStudentModel.class))) {
			return new Function() {
				@Override
				public Object call(Object... args) {
					// args[0] is cast unchecked, so the caller must pass exactly one
					// ReviewsStudentModel or the call throws.
					NeedReviewsPM$$PM.this.presentationModel.doSingleReview((ReviewsStudentModel) args[0]);
					return null;
				}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("initialNeedReviewsView"))) {
			return new Function() {
				@Override
				public Object call(Object... args) {
					NeedReviewsPM$$PM.this.presentationModel.initialNeedReviewsView();
					return null;
				}
			};
		}
		// A descriptor other than the four above yields null.
		return null;
	}

}
