/*
 * Adapts a RecordInfoPM to RoboBinding's presentation-model contract, so views can bind to its
 * values and click handlers by string name. The binding side reads the name sets from
 * propertyNames, dataSetPropertyNames and eventMethods. It then asks tryToCreateProperty or
 * tryToCreateFunction for each name it needs. Every property and function built here reads from,
 * writes to or calls the single wrapped presentationModel, so all of them share that one object's
 * state. Each name offered in a set needs a matching branch in the factory methods, because a name
 * with no branch yields null.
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

/**
 * Exposes thirty-one simple properties and seven event methods that take no arguments; there are
 * no data-set properties and no declared dependencies between properties.
 */
public class RecordInfoPM$$PM
  extends AbstractPresentationModelObject
{
  /**
   * The wrapped model. The anonymous getter, setter and function classes below capture this field,
   * so they always act on the instance passed to the constructor.
   */
  final RecordInfoPM presentationModel;
  
  /**
   * The same object is passed to the superclass constructor and also kept in the field that every
   * accessor below uses.
   */
  public RecordInfoPM$$PM(RecordInfoPM presentationModel)
  {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }
  
  /**
   * A new HashSet is built on every call, so a caller may change the returned set without
   * affecting what later calls return.
   */
  public Set<String> propertyNames()
  {
    // Each of these 31 names has a matching branch in tryToCreateProperty. Renaming one here
    // without renaming its branch would make that factory return null for the new name.
    return Sets.newHashSet("addDate", "addTimeVisibility", "arrowSrc", "arrowVisibility", "clientArrowSrc", "clientArrowVisibility", "clientBodyVisibility", "clientHeadVisibility", "clientId", "clientListVisibility", "clientType", "dealContent", "dealContentVisibility", "dealDate", "dealEnable", "dealLayoutVisibility", "dealTimeVisibility", "left", "name", "notifyContent", "notifyContentVisibility", "notifyDate", "notifyEnable", "notifyId", "notifyLayoutVisibility", "notifyName", "notifySwitchVisibility", "notifyTimeVisibility", "notifyTypeVisibility", "right", "title");
  }
  
  /**
   * Returns an empty set, which agrees with tryToCreateDataSetProperty returning null for every
   * name.
   */
  public Set<String> dataSetPropertyNames()
  {
    return Sets.newHashSet();
  }
  
  /**
   * Each descriptor is built from a method name alone, which matches the zero-argument model
   * methods invoked in tryToCreateFunction. The set holds seven entries, one for each branch
   * there.
   */
  public Set<MethodDescriptor> eventMethods()
  {
    return Sets.newHashSet(createMethodDescriptor("doChooseDealDate"), createMethodDescriptor("doChooseNotifyDate"), createMethodDescriptor("goClientInfo"), createMethodDescriptor("doLeft"), createMethodDescriptor("doShowNotifyType"), createMethodDescriptor("doShowClientType"), createMethodDescriptor("doRight"));
  }
  
  /**
   * No property is registered here as depending on another, so the map is empty. For example,
   * notifyContentVisibility is not declared to depend on notifyContent. Any such link would have
   * to be added as a map entry keyed by property name.
   */
  public Map<String, Set<String>> propertyDependencies()
  {
    // Built new on each call, so a caller adding entries does not change what later calls return.
    Map<String, Set<String>> dependencies = Maps.newHashMap();
    return dependencies;
  }
  
  /**
   * Builds the binding property for one name by testing it against each known name in turn. The
   * first match returns a SimpleProperty that pairs a typed descriptor with a getter/setter bridge
   * to presentationModel. An unknown name falls through to null. Because the names are distinct,
   * the order of the tests does not change the result. A null propertyName throws
   * NullPointerException at the first equals call.
   */
  public SimpleProperty tryToCreateProperty(String propertyName)
  {
    if (propertyName.equals("dealDate"))
    {
      // The Class argument fixes the value type, String here, and the two flags mark the property
      // readable and writable. Both flags are true, so the anonymous class below overrides both
      // getValue and setValue.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      // Each call creates a new accessor object. It holds no value of its own and forwards
      // straight to presentationModel, so a read always returns what the model's getter returns at
      // that moment.
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getDealDate();
        }
        
        // Writes from a bound view reach the model only through this method.
        public void setValue(String newValue)
        {
          presentationModel.setDealDate(newValue);
        }
      };
      // Pairs the descriptor with the accessor, with this object as owner.
      return new SimpleProperty(this, descriptor, getSet);
    }
    // notifyName is a read-write String like dealDate; the branch differs only in the name and in
    // the model methods it calls.
    if (propertyName.equals("notifyName"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getNotifyName();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setNotifyName(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("arrowSrc"))
    {
      // Integer-typed, unlike the text properties. arrowSrc, arrowVisibility, clientArrowSrc and
      // clientArrowVisibility use this type and are writable; left is also Integer but is
      // read-only.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        public Integer getValue()
        {
          return presentationModel.getArrowSrc();
        }
        
        public void setValue(Integer newValue)
        {
          presentationModel.setArrowSrc(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("left"))
    {
      // Worked case: for "left" the descriptor is Integer, readable and not writable. Only
      // getValue is overridden, and the value comes from presentationModel.getLeft(). The title
      // and right branches follow the same read-only pattern with String.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        public Integer getValue()
        {
          return presentationModel.getLeft();
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyContentVisibility"))
    {
      // Flags such as this one are Boolean, and their getter uses the is-prefix form, so the
      // accessor calls isNotifyContentVisibility rather than a get-prefixed method.
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isNotifyContentVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setNotifyContentVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("clientArrowVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        public Integer getValue()
        {
          return presentationModel.getClientArrowVisibility();
        }
        
        public void setValue(Integer newValue)
        {
          presentationModel.setClientArrowVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("title"))
    {
      // Second flag is false, so there is no setValue override. A view can display title, but
      // nothing here lets it change title.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getTitle();
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("arrowVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        public Integer getValue()
        {
          return presentationModel.getArrowVisibility();
        }
        
        public void setValue(Integer newValue)
        {
          presentationModel.setArrowVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("clientBodyVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isClientBodyVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setClientBodyVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("clientHeadVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isClientHeadVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setClientHeadVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyTypeVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isNotifyTypeVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setNotifyTypeVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    // notifyId is a writable String like the other text fields, so a bound view can both show it
    // and replace it.
    if (propertyName.equals("notifyId"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getNotifyId();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setNotifyId(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyTimeVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isNotifyTimeVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setNotifyTimeVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("addTimeVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isAddTimeVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setAddTimeVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    // clientId is likewise read and written as a String, through the model's getClientId and
    // setClientId.
    if (propertyName.equals("clientId"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getClientId();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setClientId(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyEnable"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isNotifyEnable();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setNotifyEnable(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("dealEnable"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isDealEnable();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setDealEnable(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("addDate"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getAddDate();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setAddDate(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("dealContent"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getDealContent();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setDealContent(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyContent"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getNotifyContent();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setNotifyContent(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("dealContentVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isDealContentVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setDealContentVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("name"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getName();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setName(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyLayoutVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isNotifyLayoutVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setNotifyLayoutVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("right"))
    {
      // right is a String while left is an Integer, although both are read-only.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getRight();
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("dealTimeVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isDealTimeVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setDealTimeVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifySwitchVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isNotifySwitchVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setNotifySwitchVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("clientType"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getClientType();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setClientType(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    // clientArrowSrc mirrors arrowSrc: an Integer property that is both readable and writable.
    if (propertyName.equals("clientArrowSrc"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(descriptor)
      {
        public Integer getValue()
        {
          return presentationModel.getClientArrowSrc();
        }
        
        public void setValue(Integer newValue)
        {
          presentationModel.setClientArrowSrc(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("notifyDate"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<String>(descriptor)
      {
        public String getValue()
        {
          return presentationModel.getNotifyDate();
        }
        
        public void setValue(String newValue)
        {
          presentationModel.setNotifyDate(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    if (propertyName.equals("clientListVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isClientListVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setClientListVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    // dealLayoutVisibility is the last of the 31 names; with this branch, every name from
    // propertyNames has a branch.
    if (propertyName.equals("dealLayoutVisibility"))
    {
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(descriptor)
      {
        public Boolean getValue()
        {
          return presentationModel.isDealLayoutVisibility();
        }
        
        public void setValue(Boolean newValue)
        {
          presentationModel.setDealLayoutVisibility(newValue);
        }
      };
      return new SimpleProperty(this, descriptor, getSet);
    }
    // Reached for any name not listed above, including a name that differs only in letter case,
    // since String.equals is case-sensitive.
    return null;
  }
  
  /**
   * No list-valued properties are offered, so every request returns null. This matches the empty
   * dataSetPropertyNames.
   */
  public DataSetProperty tryToCreateDataSetProperty(String propertyName)
  {
    // Returning null here for every name is what keeps this method consistent with the empty set
    // above.
    return null;
  }
  
  /**
   * Resolves an event name to a Function. Each test builds a new descriptor from a known method
   * name and compares it with the requested one, so a match relies on MethodDescriptor.equals
   * treating two descriptors built from the same name as equal. A descriptor with no matching name
   * returns null.
   */
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
  {
    if (methodDescriptor.equals(createMethodDescriptor("doChooseDealDate"))) {
      // A new Function is built for each request; it captures nothing but the outer
      // presentationModel field.
      return new Function()
      {
        // Arguments passed by the binding side, such as an event object, are ignored, because
        // doChooseDealDate takes none.
        public Object call(Object... args)
        {
          presentationModel.doChooseDealDate();
          // The model handler produces no result, so null is returned to the caller.
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doChooseNotifyDate"))) {
      return new Function()
      {
        public Object call(Object... args)
        {
          presentationModel.doChooseNotifyDate();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("goClientInfo"))) {
      return new Function()
      {
        public Object call(Object... args)
        {
          presentationModel.goClientInfo();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
      return new Function()
      {
        public Object call(Object... args)
        {
          presentationModel.doLeft();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doShowNotifyType"))) {
      return new Function()
      {
        public Object call(Object... args)
        {
          presentationModel.doShowNotifyType();
          return null;
        }
      };
    }
    if (methodDescriptor.equals(createMethodDescriptor("doShowClientType"))) {
      return new Function()
      {
        public Object call(Object... args)
        {
          presentationModel.doShowClientType();
          return null;
        }
      };
    }
    // doRight is the last of the seven names from eventMethods. Each name appears once, so the
    // order of the branches does not matter.
    if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
      return new Function()
      {
        public Object call(Object... args)
        {
          presentationModel.doRight();
          return null;
        }
      };
    }
    // Any descriptor that equals none of the seven above gets null.
    return null;
  }
}
