/*
 * Declares an empty utility class with no fields or methods.
 */
package com.elvaria.snooker_scoreboard.utils;

public class Utils {
}
