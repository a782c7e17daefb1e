/*
 * Abstract subclass of PermissionCallback that adds no members of its own.
 */
package com.veltezo.loan.library.common;

public abstract class PermissionResultCallback extends PermissionCallback {
}
