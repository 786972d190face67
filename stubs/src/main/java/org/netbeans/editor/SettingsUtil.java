/*
 * Stand-in for the NetBeans editor host: helpers that change a settings map.
 */
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SettingsUtil {

  /** Appends the values to the list kept under settingName. */
  public static void updateListSetting(Map settingsMap, String settingName, Object[] values) {
    List l = new ArrayList();
    Object old = settingsMap.get(settingName);
    if (old != null) {
      l.addAll((List) old);
    }
    l.addAll(Arrays.asList(values));
    settingsMap.put(settingName, l);
  }
}
