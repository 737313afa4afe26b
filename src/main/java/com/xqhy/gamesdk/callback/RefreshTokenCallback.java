/*
 * No methods declared; it carries no contract beyond its type.
 */
package com.xqhy.gamesdk.callback;

public interface RefreshTokenCallback {
}
