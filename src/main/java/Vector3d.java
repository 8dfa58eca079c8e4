/**
 * A 3-vector of x, y and z, as matrix3_svd and matrix3_pinv use it.
 */
public class Vector3d {
	/**
	 * All three fields start at 0. matrix3_svd writes the singular values into them.
	 */
	public double x, y, z;

	public static Vector3d vector3d_alloc() {
		return new Vector3d();
	}
}
