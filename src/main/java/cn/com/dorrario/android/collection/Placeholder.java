/*
 * Empty package-private class with no members or behavior.
 */
package cn.com.dorrario.android.collection;

class Placeholder {
}
