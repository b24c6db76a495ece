/*
 * Checked exception with no fields or message, identified only by its type.
 */
package com.elvaria.snooker_scoreboard.exception;

public class RedNotRemovableException extends Exception {

}
