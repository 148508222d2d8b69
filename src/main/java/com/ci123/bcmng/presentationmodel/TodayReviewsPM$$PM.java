/*
 * Exposes TodayReviewsPM to RoboBinding by name. The framework first asks which property names and
 * event methods exist, then calls tryToCreateProperty or tryToCreateFunction with one of those
 * names or descriptors. Each returned SimpleProperty or Function reads, writes or calls the
 * presentationModel field held since construction. No data-set properties or property dependencies
 * are declared, so those methods return empty results.
 */
package com.ci123.bcmng.presentationmodel;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

public class TodayReviewsPM$$PM extends AbstractPresentationModelObject {
	/**
	 * The wrapped model. Every getter, setter and function below delegates to it, and the same
	 * object is also passed to the superclass constructor.
	 */
	final TodayReviewsPM presentationModel;
	
	public TodayReviewsPM$$PM(TodayReviewsPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}
	
	/**
	 * Lists the five bindable property names. Each one must match a branch in tryToCreateProperty,
	 * or a binding to it gets null back.
	 */
	public Set<String> propertyNames() {
		return Sets.newHashSet("left", "needReviewsCount", "needReviewsVisibility", "right", "title");
	}
	
	/**
	 * Empty because the model has no list-valued properties, which is why
	 * tryToCreateDataSetProperty returns null.
	 */
	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}
	
	/**
	 * Declares the eight bindable event methods. Methods that take a model object are described
	 * with that parameter class, and tryToCreateFunction must rebuild exactly the same descriptor
	 * for its equals lookup to match.
	 */
	public Set<MethodDescriptor> eventMethods() {
		return Sets.newHashSet(createMethodDescriptor("goUploadPhoto", com.ci123.bcmng.bean.model.ReviewsLessonModel.class), createMethodDescriptor("doSingleStateChange", com.ci123.bcmng.bean.model.ReviewsStudentModel.class), createMethodDescriptor("doRight"), createMethodDescriptor("doSingleReview", com.ci123.bcmng.bean.model.ReviewsStudentModel.class), createMethodDescriptor("doSingleReviewBack", com.ci123.bcmng.bean.model.ReviewsStudentModel.class), createMethodDescriptor("initialTodayReviewsView"), createMethodDescriptor("goNeedReviews"), createMethodDescriptor("doLeft"));
	}
	
	/**
	 * Returns an empty map, so no property is declared as changing along with another.
	 */
	public Map<String, Set<String>> propertyDependencies() {
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		return dependencies;
	}
	
	/**
	 * Picks a branch by exact, case-sensitive name. Any name not listed in propertyNames falls
	 * through and returns null.
	 */
	public SimpleProperty tryToCreateProperty(String propertyName) {
		SimpleProperty property = null;
		
		if (propertyName.equals("needReviewsCount")) {
			// The two flags follow the getter/setter pattern below: true, true for this property
			// and needReviewsVisibility, which also supply setValue; true, false for right, title
			// and left, which supply only getValue.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
			org.robobinding.property.AbstractGetSet<?> getSet = new org.robobinding.property.AbstractGetSet<String>(propertyDescriptor) {
				@Override
				public String getValue() {
					return presentationModel.getNeedReviewsCount();
				}
				
				@Override
				public void setValue(String newValue) {
					presentationModel.setNeedReviewsCount(newValue);
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("right")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			org.robobinding.property.AbstractGetSet<?> getSet = new org.robobinding.property.AbstractGetSet<String>(propertyDescriptor) {
				@Override
				public String getValue() {
					return presentationModel.getRight();
				}
				
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("title")) {
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			org.robobinding.property.AbstractGetSet<?> getSet = new org.robobinding.property.AbstractGetSet<String>(propertyDescriptor) {
				@Override
				public String getValue() {
					return presentationModel.getTitle();
				}
				
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("left")) {
			// Typed Integer because the model's getLeft returns a drawable resource id, not text.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			org.robobinding.property.AbstractGetSet<?> getSet = new org.robobinding.property.AbstractGetSet<Integer>(propertyDescriptor) {
				@Override
				public Integer getValue() {
					return presentationModel.getLeft();
				}
				
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("needReviewsVisibility")) {
			// Declared Boolean while the model field is a primitive boolean, so the value is boxed
			// on read and unboxed on write.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
			org.robobinding.property.AbstractGetSet<?> getSet = new org.robobinding.property.AbstractGetSet<Boolean>(propertyDescriptor) {
				@Override
				public Boolean getValue() {
					return presentationModel.isNeedReviewsVisibility();
				}
				
				@Override
				public void setValue(Boolean newValue) {
					presentationModel.setNeedReviewsVisibility(newValue);
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		}
		
		return property; 
	}
	
	/**
	 * Returns null for every name, consistent with the empty dataSetPropertyNames.
	 */
	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		DataSetProperty property = null;
		
		return property; 
	}
	
	/**
	 * Compares the requested descriptor with each declared name and parameter-type combination in
	 * turn. An unmatched descriptor yields null.
	 */
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		Function function = null;
		
		if (methodDescriptor.equals(createMethodDescriptor("goUploadPhoto", com.ci123.bcmng.bean.model.ReviewsLessonModel.class))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					// params[0] is cast to the declared parameter class before the call. An
					// argument of another type throws ClassCastException here.
					presentationModel.goUploadPhoto((com.ci123.bcmng.bean.model.ReviewsLessonModel) params[0]);
					// Each forwarded model method is void, so every function reports null as its
					// result.
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doSingleStateChange", com.ci123.bcmng.bean.model.ReviewsStudentModel.class))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					presentationModel.doSingleStateChange((com.ci123.bcmng.bean.model.ReviewsStudentModel) params[0]);
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					// No-argument functions ignore whatever params the caller passes.
					presentationModel.doRight();
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doSingleReview", com.ci123.bcmng.bean.model.ReviewsStudentModel.class))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					presentationModel.doSingleReview((com.ci123.bcmng.bean.model.ReviewsStudentModel) params[0]);
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doSingleReviewBack", com.ci123.bcmng.bean.model.ReviewsStudentModel.class))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					presentationModel.doSingleReviewBack((com.ci123.bcmng.bean.model.ReviewsStudentModel) params[0]);
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("initialTodayReviewsView"))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					presentationModel.initialTodayReviewsView();
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("goNeedReviews"))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					presentationModel.goNeedReviews();
					return null;
				}
			};
		} else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
			function = new Function() {
				@Override
				public Object call(Object... params) {
					presentationModel.doLeft();
					return null;
				}
			};
		}
		
		return function; 
	}
	
}
