/**
 * Example caller: inverse, square root and singular values of a 3x3 symmetric positive definite matrix.
 */
public class Example {
	public static void main(String[] args) {
		Matrix S = Matrix.matrix_alloc(3, 3);
		// S is symmetric, so its nine entries read the same whether they are taken row by row or
		// column by column.
		S.e = new double[] {4, 1, 0, 1, 3, 1, 0, 1, 2};

		Matrix Sinv = Matrix.matrix_alloc(3, 3);
		Matrix.matrix3_inv(S, Sinv);
		System.out.println("inverse:");
		Matrix.matrix_print(Sinv);

		Matrix R = Matrix.matrix_alloc(3, 3);
		Matrix.matrix3_sqrt(S, R);
		System.out.println("square root:");
		Matrix.matrix_print(R);

		Matrix RR = Matrix.matrix_alloc(3, 3);
		// R times R should give back S, which shows that matrix3_sqrt produced a square root.
		Matrix.matrix_multiply(R, R, RR);
		System.out.println("square root times itself:");
		Matrix.matrix_print(RR);

		// matrix3_svd overwrites its first argument with U
		Matrix U = Matrix.matrix_alloc(3, 3);
		Matrix V = Matrix.matrix_alloc(3, 3);
		Vector3d w = Vector3d.vector3d_alloc();
		Matrix.matrix_copy(S, U);
		Matrix.matrix3_svd(U, w, V);
		// S is symmetric positive definite, so its singular values equal its eigenvalues.
		System.out.println("singular values: " + w.x + " " + w.y + " " + w.z);
	}
}
