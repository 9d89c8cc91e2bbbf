/*
 * Has one method, saveData, which takes no input and performs no work.
 */
package com.zennerel.extension.eventtracking.utils;

public class PersistentUtils {

    public void saveData(){
    }
}
