/*
 * Connects the screen's presentation model to RoboBinding by exposing its getters and setters as
 * named bindable properties and its action methods as callable event functions. The framework
 * first reads propertyNames and eventMethods to learn what can be bound. It then asks
 * tryToCreateProperty for each property name and tryToCreateFunction for each method descriptor.
 * Each returns a small wrapper that forwards reads, writes or calls to the one wrapped IndexPM
 * instance. There are no list-backed properties and no dependencies between properties, so those
 * parts return empty results.
 */
package com.ci123.bcmng.presentationmodel;

import android.view.View;

import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.bean.model.ReviewsLessonModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.bean.model.TrailInnerModel;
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

/**
 * Every name listed in propertyNames and every descriptor in eventMethods has a matching branch in
 * the two factory methods below. When a property or action is added to IndexPM, it has to be added
 * both to the name set and to the matching factory method, or binding to it will not resolve.
 */
public class IndexPM$$PM extends AbstractPresentationModelObject
{
	/**
	 * Every property getter and setter and every event function delegates to this one instance. It
	 * is the same object handed to the superclass, so no state is kept here apart from this
	 * reference.
	 */
	final IndexPM presentationModel;

	public IndexPM$$PM(IndexPM presentationModel)
	{
		// The superclass gets the same model object that this class keeps in its own field.
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	@Override
	public Set<String> propertyNames()
	{
		// Contains 17 names, one for each branch in tryToCreateProperty. The spelling must match
		// the layout attributes and the string tests below exactly, because lookups are plain
		// String.equals with no case folding.
		return Sets.newHashSet("analyseNum","dealNum","endDate","left","needReviewsCount","needReviewsVisibility","notifyNum","oneNum","operateNum","proofHeadVisibility","searchVisibility","signCount","startDate","title","titleVisibility","tryNum","twoNum");
	}

	@Override
	public Set<String> dataSetPropertyNames()
	{
		// The set is empty because no collection-valued property is exposed, which agrees with
		// tryToCreateDataSetProperty always returning null.
		return Sets.newHashSet();
	}

	@Override
	public Set<MethodDescriptor> eventMethods()
	{
		// Lists 34 descriptors, each built from a method name plus its parameter types, so a
		// descriptor with one parameter never equals a no-argument descriptor of the same name.
		// doUpdateHeight and doGetConsultInfo are declared with Object.class, so whatever argument
		// the binding supplies is passed through as is.
		return Sets.newHashSet(createMethodDescriptor("doChooseDateBack",ChooseDateModel.class),createMethodDescriptor("doUpdateHeight",Object.class),createMethodDescriptor("goNewestAssign"),createMethodDescriptor("doGetTeacherInfo"),createMethodDescriptor("doLogout"),createMethodDescriptor("goCurriculum"),createMethodDescriptor("doComeReq",String.class),createMethodDescriptor("goUploadPhoto",ReviewsLessonModel.class),createMethodDescriptor("doContactReq",String.class),createMethodDescriptor("goWeekReserve"),createMethodDescriptor("goSignRecord"),createMethodDescriptor("goIPhaseList"),createMethodDescriptor("goBusinessWork"),createMethodDescriptor("doHide"),createMethodDescriptor("goChooseDate"),createMethodDescriptor("doSingleReviewBack",ReviewsStudentModel.class),createMethodDescriptor("goPotentialClient"),createMethodDescriptor("goNeedHandle"),createMethodDescriptor("doCallReq",TrailInnerModel.class),createMethodDescriptor("initialIndexView",View.class),createMethodDescriptor("goDepartmentWork"),createMethodDescriptor("goAddClient"),createMethodDescriptor("goNotifyList"),createMethodDescriptor("goNeedReviews"),createMethodDescriptor("doSingleStateChange",ReviewsStudentModel.class),createMethodDescriptor("doLeft"),createMethodDescriptor("goSigned"),createMethodDescriptor("goClueHistory"),createMethodDescriptor("goProofHead"),createMethodDescriptor("goPhaseList"),createMethodDescriptor("doDeleteReq",String.class),createMethodDescriptor("goWorkRecord"),createMethodDescriptor("doGetConsultInfo",Object.class),createMethodDescriptor("goEducationWork"));
	}

	@Override
	public Map<String, Set<String>> propertyDependencies()
	{
		// The map is returned empty, so no property is declared to depend on another, and a change
		// to one property does not cause any other property to be refreshed through this table.
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		return dependencies;
	}

	@Override
	public SimpleProperty tryToCreateProperty(String name)
	{
		// Stays null when the name matches none of the 17 branches, and that null is what the
		// caller gets back for an unknown name.
		SimpleProperty property = null;
		if (name.equals("title"))
		{
			// The two true flags mark the property as both readable and writable, which matches
			// the getValue and setValue pair in the wrapper below it. Compare this with "left",
			// which passes false and has no setter.
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					// Reads go straight to the model on every call, so the wrapper never holds a
					// stale copy of the value.
					return presentationModel.getTitle();
				}

				@Override
				public void setValue(String newValue)
				{
					// A write from the view, such as text typed into a bound field, is stored
					// through the model's own setter.
					presentationModel.setTitle(newValue);
				}
			};
			// A new SimpleProperty is built on each call, joining this object, the descriptor and
			// the get/set pair. Callers that want the same property object on later calls must
			// cache it themselves.
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("needReviewsCount"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getNeedReviewsCount();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setNeedReviewsCount(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("endDate"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getEndDate();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setEndDate(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("signCount"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getSignCount();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setSignCount(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("dealNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getDealNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setDealNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("searchVisibility"))
		{
			// Visibility flags use Boolean, and their getters follow the isX naming in place of
			// getX, so the model has to expose isSearchVisibility for this to compile.
			PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
			{
				@Override
				public Boolean getValue()
				{
					return presentationModel.isSearchVisibility();
				}

				@Override
				public void setValue(Boolean newValue)
				{
					presentationModel.setSearchVisibility(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("titleVisibility"))
		{
			// Same pattern as searchVisibility: a read/write Boolean backed by isTitleVisibility
			// and setTitleVisibility.
			PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
			{
				@Override
				public Boolean getValue()
				{
					return presentationModel.isTitleVisibility();
				}

				@Override
				public void setValue(Boolean newValue)
				{
					presentationModel.setTitleVisibility(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("operateNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getOperateNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setOperateNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("notifyNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getNotifyNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setNotifyNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("twoNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getTwoNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setTwoNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("proofHeadVisibility"))
		{
			// Another read/write Boolean flag, built the same way as the other visibility
			// properties.
			PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
			{
				@Override
				public Boolean getValue()
				{
					return presentationModel.isProofHeadVisibility();
				}

				@Override
				public void setValue(Boolean newValue)
				{
					presentationModel.setProofHeadVisibility(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("analyseNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getAnalyseNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setAnalyseNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("oneNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getOneNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setOneNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("tryNum"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getTryNum();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setTryNum(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("startDate"))
		{
			PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getStartDate();
				}

				@Override
				public void setValue(String newValue)
				{
					presentationModel.setStartDate(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("left"))
		{
			// The only read-only property: the writable flag is false and the wrapper overrides
			// only getValue. A binding that tries to write "left" therefore has no setter to
			// reach.
			PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, name, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
			{
				@Override
				public Integer getValue()
				{
					// The model's value is returned as an Integer to match the descriptor type
					// passed above.
					return presentationModel.getLeft();
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		else
		if (name.equals("needReviewsVisibility"))
		{
			// The last of the Boolean visibility properties, readable and writable through the
			// model's isX and setX methods.
			PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, name, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
			{
				@Override
				public Boolean getValue()
				{
					return presentationModel.isNeedReviewsVisibility();
				}

				@Override
				public void setValue(Boolean newValue)
				{
					presentationModel.setNeedReviewsVisibility(newValue);
				}
			};
			property = new SimpleProperty(this, descriptor, getSet);
		}
		// Holds exactly one wrapper when a branch matched, and null otherwise.
		return property;
	}

	@Override
	public DataSetProperty tryToCreateDataSetProperty(String name)
	{
		DataSetProperty property = null;
		// Always null, since the model declares no data-set properties.
		return property;
	}

	@Override
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
	{
		// Stays null unless the requested descriptor equals one of the 34 built in the branches
		// below.
		Function function = null;
		// Each branch builds a fresh descriptor and compares it by value, so a match needs both
		// the method name and the parameter type list to be equal. The branch order does not
		// matter because no two descriptors are equal.
		if (methodDescriptor.equals(createMethodDescriptor("doChooseDateBack",ChooseDateModel.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// args[0] is cast to the declared parameter type, so if the binding supplies
					// an object of another type, a ClassCastException is raised at this point. The
					// model method returns nothing, so call returns null.
					presentationModel.doChooseDateBack((ChooseDateModel) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doUpdateHeight",Object.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// The parameter is declared as Object, so the argument is forwarded without a
					// cast.
					presentationModel.doUpdateHeight(args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goNewestAssign")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// No-argument actions ignore the args array entirely, so any arguments
					// supplied are dropped.
					presentationModel.goNewestAssign();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doGetTeacherInfo")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.doGetTeacherInfo();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doLogout")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.doLogout();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goCurriculum")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goCurriculum();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doComeReq",String.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// The first argument is cast to String before the model's doComeReq is called.
					// The cast lets a null argument through, and the model method receives that
					// null unchanged.
					presentationModel.doComeReq((String) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goUploadPhoto",ReviewsLessonModel.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Forwards a ReviewsLessonModel argument. This method's descriptor was
					// registered with that type, so a binding that declares a different parameter
					// type will not match this branch.
					presentationModel.goUploadPhoto((ReviewsLessonModel) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doContactReq",String.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Same String-argument forwarding as doComeReq, here to doContactReq.
					presentationModel.doContactReq((String) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goWeekReserve")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goWeekReserve();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goSignRecord")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goSignRecord();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goIPhaseList")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goIPhaseList();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goBusinessWork")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goBusinessWork();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doHide")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.doHide();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goChooseDate")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goChooseDate();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doSingleReviewBack",ReviewsStudentModel.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Casts the argument to ReviewsStudentModel. doSingleStateChange further below
					// takes the same type, so the two are told apart only by their method names.
					presentationModel.doSingleReviewBack((ReviewsStudentModel) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goPotentialClient")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goPotentialClient();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goNeedHandle")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goNeedHandle();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doCallReq",TrailInnerModel.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Forwards a TrailInnerModel argument taken from args[0].
					presentationModel.doCallReq((TrailInnerModel) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("initialIndexView",View.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Hands the bound View to the model, which is the only action here that
					// receives a view object instead of a data value.
					presentationModel.initialIndexView((View) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goDepartmentWork")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goDepartmentWork();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goAddClient")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goAddClient();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goNotifyList")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goNotifyList();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goNeedReviews")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goNeedReviews();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doSingleStateChange",ReviewsStudentModel.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Same ReviewsStudentModel cast as doSingleReviewBack, routed to
					// doSingleStateChange.
					presentationModel.doSingleStateChange((ReviewsStudentModel) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doLeft")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.doLeft();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goSigned")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goSigned();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goClueHistory")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goClueHistory();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goProofHead")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goProofHead();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goPhaseList")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goPhaseList();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doDeleteReq",String.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// The String argument is cast and forwarded in the same way as doComeReq and
					// doContactReq.
					presentationModel.doDeleteReq((String) args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goWorkRecord")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goWorkRecord();
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("doGetConsultInfo",Object.class)))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					// Like doUpdateHeight, the argument is passed on as a plain Object, and its
					// actual type is left to the model method.
					presentationModel.doGetConsultInfo(args[0]);
					return null;
				}
			};
		}
		else
		if (methodDescriptor.equals(createMethodDescriptor("goEducationWork")))
		{
			function = new Function()
			{
				@Override
				public Object call(Object... args)
				{
					presentationModel.goEducationWork();
					return null;
				}
			};
		}
		// Returns null for any descriptor that is not among the 34 registered in eventMethods.
		return function;
	}
}
