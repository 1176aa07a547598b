/*
 * Kinds of transformation a Scene can carry; a Scene starts with TransformationNone.
 */
package com.alvato.billiard.core;

public enum Transformation
{
	TransformationNone, BilliardSphereTransformation, GenericRectangle
}
