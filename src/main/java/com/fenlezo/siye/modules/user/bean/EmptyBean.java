/*
 * Declares no fields or methods; its instances carry no data.
 */
package com.fenlezo.siye.modules.user.bean;

public class EmptyBean {}
