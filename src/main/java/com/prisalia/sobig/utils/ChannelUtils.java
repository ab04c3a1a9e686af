/*
 * Declares an empty public class that has no fields or methods.
 */
package com.prisalia.sobig.utils;

public class ChannelUtils  {
}
