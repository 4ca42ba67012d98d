package com.leon.base.model;

/**
 * One function menu entry of the base module; this part of the app uses the type alone.
 */
public class FunctionMenu {
}
