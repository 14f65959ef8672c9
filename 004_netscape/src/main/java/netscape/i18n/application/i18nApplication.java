/*
 * Builds a UI locale from the UIlanguage, UIregion and UIvariant parameters and loads a resource
 * bundle for that locale once, in init(String). The static lookups then fetch localized objects
 * from the running application's bundle, so init(String) must run before them.
 */
package netscape.i18n.application;

import java.util.Locale;
import java.util.ResourceBundle;

import netscape.application.Application;

public class i18nApplication extends Application
{
  Locale m_UILocale;
  ResourceBundle m_UIResourceBundle;

  public Locale getUILocale() { return m_UILocale; }

  /**
   * The looked-up object is cast, so a resource under strKey that is not a String throws
   * ClassCastException.
   */
  public static String getUIString(String strKey)
                        { return (String) getUIObject(strKey); }

  public static Object getUIObject(String strKey)
  {
  // The running application must be an i18nApplication; a key the bundle lacks makes
  // ResourceBundle throw MissingResourceException.
  return ((i18nApplication) i18nApplication.application()).m_UIResourceBundle.getObject(strKey); 
  }

  public void init(String strResourceBundleBaseName)
  {
    super.init();

    m_UILocale = NewLocale("UI");
    m_UIResourceBundle = LoadResourceBundle(strResourceBundleBaseName,m_UILocale);
  }

  public Locale NewLocale(String strParameterPrefix)
  { 
  String strLanguage;
  String strRegion;
  String strVariant;

  strLanguage = parameterNamed(strParameterPrefix+"language");
  strRegion = parameterNamed(strParameterPrefix+"region");
  strVariant = parameterNamed(strParameterPrefix+"variant");

  // Locale rejects null parts, so unset parameters become empty strings.
  if (null == strLanguage) strLanguage = "";
  if (null == strRegion) strRegion = "";
  if (null == strVariant) strVariant = "";

  System.out.println("Prefix=" + strParameterPrefix + " Language=" + strLanguage + " Region=" + strRegion + " Variant=" + strVariant);

  Locale theNewLocale = new Locale(strLanguage, strRegion, strVariant);

  System.out.println("Language is" + theNewLocale.getISO3Language() + "\n");

  return theNewLocale;
  }

  public ResourceBundle LoadResourceBundle(String strResourceBundleBaseName, Locale theLocale)
  {
  return ResourceBundle.getBundle(strResourceBundleBaseName, theLocale);
  }
}
