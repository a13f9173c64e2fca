/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter;

public final class AppCenterStub
{
}
