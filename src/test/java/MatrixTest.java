/**
 * Tests of the matrix library's calls and of their error paths.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MatrixTest {
	/**
	 * This is an absolute tolerance that check applies to each element.
	 */
	static final double TOL = 1e-9;
	/**
	 * This is a row-major symmetric positive definite matrix; the tests pass clones of it, so it
	 * stays intact as the expected result.
	 */
	static final double SPD[] = {4, 1, 0, 1, 3, 1, 0, 1, 2};

	/**
	 * The array is stored as it is, not copied, and its length must be r*c.
	 */
	static Matrix m(int r, int c, double... e) {
		Matrix M = Matrix.matrix_alloc(r, c);
		M.e = e;
		return M;
	}

	static Matrix times(Matrix a, Matrix b) {
		Matrix c = Matrix.matrix_alloc(a.r, b.c);
		Matrix.matrix_multiply(a, b, c);
		return c;
	}

	/**
	 * Both dimensions must match exactly, and every element must be within TOL.
	 */
	static void check(Matrix M, int r, int c, double... e) {
		assertEquals(r, M.r);
		assertEquals(c, M.c);
		assertArrayEquals(e, M.e, TOL);
	}

	@Test
	public void alloc() {
		check(Matrix.matrix_alloc(2, 3), 2, 3, 0, 0, 0, 0, 0, 0);
		check(Matrix.matrix_identity_alloc(2), 2, 2, 1, 0, 0, 1);
		check(Matrix.matrix_diag_alloc(m(2, 1, 2, 3)), 2, 2, 2, 0, 0, 3);
	}

	@Test
	public void cross() {
		Matrix A = Matrix.matrix_identity_alloc(3);
		// A starts as the identity, so the product check also requires the diagonal to be
		// overwritten with zeros.
		Matrix.matrix3_cross(m(3, 1, 1, -2, 4), A);
		// (1,-2,4) x (3,0.5,-1) = (0,13,6.5)
		check(times(A, m(3, 1, 3, 0.5, -1)), 3, 1, 0, 13, 6.5);
	}

	@Test
	public void transpose() {
		Matrix B = Matrix.matrix_alloc(3, 2);
		Matrix.matrix_transpose(m(2, 3, 1, 2, 3, 4, 5, 6), B);
		check(B, 3, 2, 1, 4, 2, 5, 3, 6);
	}

	@Test
	public void multiply() {
		// Each entry is a row times a column, for example 1*7+2*9+3*11 = 58.
		check(times(m(2, 3, 1, 2, 3, 4, 5, 6), m(3, 2, 7, 8, 9, 10, 11, 12)), 2, 2, 58, 64, 139, 154);
	}

	@Test
	public void invert() {
		Matrix a = m(4, 4, 4, 1, 2, 0, 1, 3, 0, 1, 2, 0, 5, 1, 0, 1, 1, 2);
		Matrix ai = Matrix.matrix_alloc(4, 4);
		Matrix.matrix_invert(a, ai);
		check(times(a, ai), 4, 4, Matrix.matrix_identity_alloc(4).e);
	}

	@Test
	public void addSubtract() {
		Matrix c = Matrix.matrix_alloc(2, 2);
		Matrix.matrix_add(m(2, 2, 1, 2, 3, 4), m(2, 2, 5, 7, 9, 11), c);
		check(c, 2, 2, 6, 9, 12, 15);
		// The same c is reused, and its earlier contents are replaced.
		Matrix.matrix_subtract(m(2, 2, 1, 2, 3, 4), m(2, 2, 5, 7, 9, 11), c);
		check(c, 2, 2, -4, -5, -6, -7);
	}

	@Test
	public void concat() {
		Matrix C = Matrix.matrix_alloc(2, 2);
		// The rows are stacked, so two 1x2 inputs give a 2x2 result.
		Matrix.matrix_concat(m(1, 2, 1, 2), m(1, 2, 3, 4), C);
		check(C, 2, 2, 1, 2, 3, 4);
	}

	@Test
	public void setDiag() {
		Matrix A = m(2, 2, 1, 2, 3, 4);
		Matrix.matrix_set_diag(5, A);
		// The off-diagonal entries 2 and 3 are cleared, not kept.
		check(A, 2, 2, 5, 0, 0, 5);
	}

	@Test
	public void copy() {
		Matrix B = Matrix.matrix_alloc(3, 2);
		Matrix.matrix_copy(m(2, 3, 1, 2, 3, 4, 5, 6), B);
		// B was allocated 3x2 but ends up 2x3, so it takes the source's shape.
		check(B, 2, 3, 1, 2, 3, 4, 5, 6);
	}

	@Test
	public void scalars() {
		// SIGN gives the magnitude of its first argument with the sign of its second.
		assertEquals(3, Matrix.SIGN(-3, 2), 0);
		assertEquals(-3, Matrix.SIGN(3, -2), 0);
		assertEquals(2, Matrix.DMAX(1, 2), 0);
		assertEquals(1, Matrix.IMIN(1, 2));
		assertEquals(5, Matrix.pythag(3, 4), TOL);
		// Squaring 4e300 directly would overflow a double, but pythag still returns 5e300.
		assertEquals(5e300, Matrix.pythag(4e300, 3e300), 1e288);
		assertEquals(0, Matrix.pythag(0, 0), 0);
		assertEquals(5, Matrix.dvector(1, 3).length);
	}

	@Test
	public void svd() {
		double a[] = {2, -1, 0, 4, 3, 1, -2, 5, 6};
		// U is given a clone because matrix3_svd overwrites it, so a stays the expected product.
		Matrix U = m(3, 3, a.clone());
		Matrix V = Matrix.matrix_alloc(3, 3);
		Matrix VT = Matrix.matrix_alloc(3, 3);
		Vector3d S = Vector3d.vector3d_alloc();
		Matrix.matrix3_svd(U, S, V);
		Matrix.matrix_transpose(V, VT);
		check(times(times(U, Matrix.matrix_diag_alloc(m(3, 1, S.x, S.y, S.z))), VT), 3, 3, a);
	}

	@Test
	public void pinv() {
		Matrix A = m(3, 3, 2, -1, 0, 4, 3, 1, -2, 5, 6);
		Matrix Ainv = Matrix.matrix_alloc(3, 3);
		Matrix.matrix3_pinv(A, Ainv);
		// A has full rank, so its pseudo-inverse is its inverse.
		check(times(A, Ainv), 3, 3, Matrix.matrix_identity_alloc(3).e);
		// rank 2: a zero singular value gives 0 in W+, and A A+ A = A
		A = m(3, 3, 1, 0, 2, 0, 0, 1, 3, 0, 1);
		Matrix.matrix3_pinv(A, Ainv);
		check(times(times(A, Ainv), A), 3, 3, A.e);
	}

	@Test
	public void inv() {
		Matrix A = m(3, 3, 2, -1, 0, 4, 3, 1, -2, 5, 6);
		Matrix Ainv = Matrix.matrix_alloc(3, 3);
		Matrix.matrix3_inv(A, Ainv);
		check(times(A, Ainv), 3, 3, Matrix.matrix_identity_alloc(3).e);
		// determinant exactly 0: Ainv keeps what it held
		Ainv = Matrix.matrix_identity_alloc(3);
		// The second row is twice the first, which makes the determinant exactly 0.
		Matrix.matrix3_inv(m(3, 3, 1, 2, 3, 2, 4, 6, 1, 0, 1), Ainv);
		check(Ainv, 3, 3, Matrix.matrix_identity_alloc(3).e);
	}

	@Test
	public void sqrt() {
		Matrix R = Matrix.matrix_alloc(3, 3);
		Matrix.matrix3_sqrt(m(3, 3, SPD.clone()), R);
		check(times(R, R), 3, 3, SPD);
	}

	@Test
	public void sqrtOld() {
		Matrix R = Matrix.matrix_alloc(3, 3);
		Matrix.matrix3_sqrt_old(m(3, 3, SPD.clone()), R);
		check(times(R, R), 3, 3, SPD);
	}

	@Test
	public void getMatrix() {
		Matrix A = m(3, 3, 1, 2, 3, 4, 5, 6, 7, 8, 9);
		// The rows are 2 and then 0, and the columns run 1 to 2 inclusive, giving 8,9 and 2,3.
		check(A.getMatrix(new int[] {2, 0}, 1, 2), 2, 2, 8, 9, 2, 3);
		try {
			// Row 3 lies outside a 3-row matrix.
			A.getMatrix(new int[] {3}, 0, 1);
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			assertEquals("Submatrix indices", e.getMessage());
		}
	}

	@Test
	public void print() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Output is redirected with autoflush, and the finally block restores System.out even if
		// the print fails.
		System.setOut(new PrintStream(out, true));
		try {
			Matrix.matrix_print(m(2, 2, 1, 2, 3, 4));
		} finally {
			System.setOut(old);
		}
		String n = System.lineSeparator();
		// Each row is printed in braces, with a comma after every row except the last.
		assertEquals("{1.0,2.0}," + n + "{3.0,4.0}" + n, out.toString());
	}
}
