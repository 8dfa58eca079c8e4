/**
 * Matrix stores a dense matrix in row-major order: r rows, c columns, with element (i, j) at e[i*c
 * + j]. Static routines allocate, copy, transpose, multiply, add and invert matrices, writing into
 * output matrices that the caller supplies and whose e arrays must already be large enough. The
 * 3x3 routines combine these: matrix3_pinv runs matrix3_svd and then multiplies and transposes the
 * factors, while matrix3_sqrt joins an eigen-decomposition with matrix3_inv and an LU solve. DMAX
 * and IMIN store their arguments in shared static fields on every call.
 */
public class Matrix {
	public int r, c;
	public double e[];

	public final static int NR_END = 1;
	/**
	 * Scratch copies of the last arguments given to DMAX and IMIN; every call overwrites them.
	 */
	public static double dmaxarg1, dmaxarg2;
	public static int iminarg1, iminarg2;


	/**
	 * Returns an r-by-c matrix with all r*c elements set to zero; for example, r=2 and c=3 gives
	 * an e array of length 6.
	 */
	public static Matrix matrix_alloc(int r, int c)
	{
		Matrix m = new Matrix();
		m.r = r;
		m.c = c;
		int n = r*c;
		m.e = new double[n];
		int i = 0;
		while (i < n) {
			m.e[i] = 0.0;
			i++;
		}
		return m;
	}


	public static Matrix matrix_identity_alloc(int n) {
		Matrix i = matrix_alloc(n, n);
		int j = 0;
		while (j < n) {
			i.e[j * n + j] = 1.0;
			j++;
		}
		return i;
	}


	/**
	 * Builds an S.r-by-S.r matrix whose diagonal is the first S.r elements of S.e, so S is read as
	 * a column vector.
	 */
	public static Matrix matrix_diag_alloc(Matrix S) {
		Matrix M = matrix_alloc(S.r, S.r);
		int i = 0;
		int n = S.r;
		while (i < n) {
			M.e[i * n + i] = S.e[i];
			i++;
		}
		return M;
	}


	/**
	 * Fills the 3x3 matrix A with the skew-symmetric form of the 3-vector a, so that A times v
	 * equals the cross product a × v.
	 */
	public static void matrix3_cross(Matrix a, Matrix A) {
		A.e[0] = 0;
		A.e[1] = -a.e[2];
		A.e[2] = a.e[1];
		A.e[3] = a.e[2];
		A.e[4] = 0;
		A.e[5] = -a.e[0];
		A.e[6] = -a.e[1];
		A.e[7] = a.e[0];
		A.e[8] = 0;
	}


	/**
	 * Sets B to A.c by A.r and copies A(i, j) into B(j, i); for a 2x3 A, A.e[1*3+2] goes to
	 * B.e[2*2+1] = B.e[5].
	 */
	public static void matrix_transpose(Matrix A, Matrix B) {
		int m = A.r;
		int n = A.c;
		int i = 0;
		int j = 0;
		B.r = A.c;
		B.c = A.r;
		while (i < m) {
			j = 0;
			while (j < n) {
				B.e[j * m + i] = A.e[i * n + j];
				j++;
			}
			i++;
		}
	}


	/**
	 * c must be a different matrix from a and b, because each c.e entry is zeroed before its dot
	 * product reads a and b.
	 */
	public static void matrix_multiply(Matrix a, Matrix b, Matrix c) {
		int m = a.r;
		int q = b.c;
		int n = a.c;
		int i = 0;
		int j = 0;
		int k = 0;
		c.r = a.r;
		c.c = b.c;
		while (i < m) {
			j = 0;
			while (j < q) {
				c.e[i * q + j] = 0.0;
				k = 0;
				while (k < n) {
					c.e[i * q + j] += a.e[i * n + k] * b.e[k * q + j];
					k++;
				}
				j++;
			}
			i++;
		}
	}



	/**
	 * Inverts an n-by-n matrix by Gauss-Jordan elimination on the augmented array [A | I]; the
	 * 12x12 buffer limits n to 6.
	 */
	public static void matrix_invert(Matrix a, Matrix ai) {
		double b[][] = new double[12][12];
		int n = a.r;
		int i = 0;
		int j = 0;
		int k = 0;
		double f = 0.0;
		while (i < n) {
			j = 0;
			while (j < n) {
				b[i][j] = a.e[i * n + j];
				j++;
			}
			i++;
		}
		i = 0;
		while (i < n) {
			j = n;
			while (j < 2 * n) {
				if (i == j - n) {
					b[i][j] = 1.0;
				} else {
					b[i][j] = 0.0;
				}
				j++;
			}
			i++;
		}
		i = 0;
		j = 0;
		while (i < n) {
			j = 0;
			while (j < n) {
				if (i != j) {
					// Each pivot b[i][i] reached here must be nonzero, because rows are never
					// exchanged; a zero pivot spreads infinities or NaN through the result.
					f = b[j][i] / b[i][i];
					k = 0;
					while (k < 2 * n) {
						b[j][k] = b[j][k] - f * b[i][k];
						k++;
					}
				}
				j++;
			}
			i++;
		}
		i = 0;
		while (i < n) {
			f = b[i][i];
			j = 0;
			while (j < 2 * n) {
				b[i][j] = b[i][j] / f;
				j++;
			}
			i++;
		}
		i = 0;
		while (i < n) {
			j = n;
			while (j < 2 * n) {
				ai.e[i * n + (j - n)] = b[i][j];
				j++;
			}
			i++;
		}
	}



	public static void matrix_add(Matrix a, Matrix b, Matrix c) {
		int n = a.r * a.c;
		int i = 0;
		while (i < n) {
			c.e[i] = a.e[i] + b.e[i];
			i++;
		}
	}

	public static void matrix_subtract(Matrix a, Matrix b, Matrix c) {
		int n = a.r * a.c;
		int i = 0;
		while (i < n) {
			c.e[i] = a.e[i] - b.e[i];
			i++;
		}
	}

	/**
	 * Writes a's r*c elements followed by b's into C.e, so C needs room for twice that count; C.r
	 * and C.c are left unchanged.
	 */
	public static void matrix_concat(Matrix a, Matrix b, Matrix C) {
		int i = 0;
		int n = a.r * a.c;
		while (i < n) {
			C.e[i] = a.e[i];
			C.e[i + n] = b.e[i];
			i++;
		}
	}

	/**
	 * Zeroes all of A and puts x at (i, i) using A.c as the row stride, so A is taken to be
	 * square.
	 */
	public static void matrix_set_diag(double x, Matrix A) {
		int nm = A.r * A.c;
		int n = A.c;
		int i = 0;
		while (i < nm) {
			A.e[i] = 0.0;
			i++;
		}
		i = 0;
		while (i < n) {
			A.e[i * n + i] = x;
			i++;
		}
	}

	public static void matrix_copy(Matrix A, Matrix B) {
		int m = A.r;
		int n = A.c;
		B.r = m;
		B.c = n;
		int i = 0;
		int j = 0;
		while (i < m) {
			j = 0;
			while (j < n) {
				B.e[i * n + j] = A.e[i * n + j];
				j++;
			}
			i++;
		}
	}

	public static double SIGN(double a, double b) {
		if (b >= 0.0) {
			// |a| with the sign of b
			return Math.abs(a);
		} else {
			return -Math.abs(a);
		}
	}

	public static double DMAX(double a, double b) {
		dmaxarg1 = a;
		dmaxarg2 = b;
		if (dmaxarg1 > dmaxarg2)
			return dmaxarg1;
		else
			return dmaxarg2;
	}

	public static int IMIN(int a, int b) {
		iminarg1 = a;
		iminarg2 = b;
		if (iminarg1 < iminarg2)
			return iminarg1;
		else
			return iminarg2;
	}

	/**
	 * Returns an array of length nh + 2, large enough for one-based indexing up to nh; for nl=1
	 * and nh=3 the length is 5.
	 */
	public static double[] dvector(int nl, int nh)
	{
		double []v;
		v = new double[ nl + (nh - nl + 1) + 1 ];
		return v;
	}

	// stable "pythagorean" computation of sqrt(a^2 + b^2)
	public static double pythag(double a, double b) {
		double absa, absb, ratio;
		absa = Math.abs(a);
		absb = Math.abs(b);
		// Dividing the smaller magnitude by the larger keeps the ratio at or below 1, which avoids
		// overflow when squaring; for a=3 and b=4, ratio 0.75 gives 4*sqrt(1.5625) = 5.
		if (absa > absb) {
			ratio = absb / absa;
			return absa * Math.sqrt(1.0 + ratio * ratio);
		} else {
			if (absb == 0.0)
				return 0.0;
			ratio = absa / absb;
			return absb * Math.sqrt(1.0 + ratio * ratio);
		}
	}


	/**
	 * Computes the SVD A = U diag(S) V^T for a 3x3 A using one-based 4x4 working arrays;
	 * afterwards A holds U, V holds V, and S holds the three singular values.
	 */
	public static void matrix3_svd(Matrix A, Vector3d S, Matrix V) {
		double a[][] = new double[4][4];
		double w[] = new double[4];  // A singular value, diagonal element of W
		double v[][] = new double[4][4];
		int m = 3;
		int n = 3;
		int i = 0;
		int j = 0;
		int k = 0;
		int flag = 0;
		int i2 = 0;
		int l = 0;
		int its = 0;
		int nm = 0;
		double anorm = 0.0;
		double c = 0.0;
		double f = 0.0;
		double g = 0.0;
		double h = 0.0;
		double s = 0.0;
		double x = 0.0;
		double y = 0.0;
		double z = 0.0;
		double scale = 0.0;
		double[] rv1 = null;

		while (i < m) {
			j = 0;
			while (j < n) {
				a[i + 1][j + 1] = A.e[i * m + j];
				j++;
			}
			i++;
		}
		// rv1 holds the superdiagonal of the bidiagonal form; rv1[1] stays zero, and the splitting
		// test below relies on that.
		rv1 = dvector(1,n);
		g = scale = anorm = 0.0;
		// Householder reduction to bidiagonal form: the column reflection leaves w[i] as the
		// diagonal, and the row reflection leaves scale*g for rv1 of the next column.
		i = 1;
		while (i <= n) {
			l = i + 1;
			rv1[i] = scale*g;
			g = s = scale = 0.0;
			if (i <= m) {
				k = i;
				while (k <= m) {
					scale += Math.abs(a[k][i]);
					k++;
				}
				if (scale != 0.0) {
					k = i;
					while (k <= m) {
						a[k][i] /= scale;
						s += a[k][i] * a[k][i];
						k++;
					}
					f = a[i][i];
					g = -SIGN(Math.sqrt(s),f);
					h = f * g - s;
					a[i][i] = f - g;
					j = l;
					while (j <= n) {
						s = 0.0;
						k = i;
						while (k <= m) {
							s += a[k][i] * a[k][j];
							k++;
						}
						f = s / h;
						k = i;
						while (k <= m) {
							a[k][j] += f * a[k][i];
							k++;
						}
						j++;
					}
					k = i;
					while (k <= m) {
						a[k][i] *= scale;
						k++;
					}
				}
			}
			w[i] = scale * g;
			g = s = scale = 0.0;
			if (i <= m && i != n) {
				k = l;
				while (k <= n) {
					scale += Math.abs(a[i][k]);
					k++;
				}
				if (scale != 0.0) {
					k = l;
					while (k <= n) {
						a[i][k] /= scale;
						s += a[i][k] * a[i][k];
						k++;
					}
					f = a[i][l];
					g = -SIGN(Math.sqrt(s),f);
					h = f * g - s;
					a[i][l] = f - g;
					k = l;
					while (k <= n) {
						rv1[k] = a[i][k] / h;
						k++;
					}
					j = l;
					while (j <= m) {
						s = 0.0;
						k = l;
						while (k <= n) {
							s += a[j][k] * a[i][k];
							k++;
						}
						k = l;
						while (k <= n) {
							a[j][k] += s * rv1[k];
							k++;
						}
						j++;
					}
					k = l;
					while (k <= n) {
						a[i][k] *= scale;
						k++;
					}
				}
			}
			// anorm tracks the largest |w| + |rv1| seen, and later tests use it as the scale for
			// deciding when an entry is negligible.
			anorm = DMAX(anorm, (Math.abs(w[i]) + Math.abs(rv1[i])));
			i++;
		}
		// Accumulates the right-hand Householder transformations into v, from the last column back
		// to the first.
		i = n;
		while (i >= 1) {
			if (i < n) {
				if (g != 0.0) {
					j = l;
					while (j <= n) {
						// double division to avoid possible underflow
						v[j][i] = (a[i][j] / a[i][l]) / g;
						j++;
					}
					j = l;
					while (j <= n) {
						s = 0.0;
						k = l;
						while (k <= n) {
							s += a[i][k] * v[k][j];
							k++;
						}
						k = l;
						while (k <= n) {
							v[k][j] += s * v[k][i];
							k++;
						}
						j++;
					}
				}
				j = l;
				while (j <= n) {
					v[i][j] = v[j][i] = 0.0;
					j++;
				}
			}
			v[i][i] = 1.0;
			g = rv1[i];
			l = i;
			i--;
		}
		// Accumulates the left-hand transformations in place in a, which then holds U; a zero w[i]
		// zeroes that column before its diagonal is set to 1.
		i = IMIN(m,n);
		while (i >= 1) {
			l = i + 1;
			g = w[i];
			k = l;
			while (k <= n) {
				a[i][k] = 0.0;
				k++;
			}
			if (g != 0.0) {
				g = 1.0 / g;
				k = l;
				while (k <= n) {
					s = 0.0;
					j = l;
					while (j <= m) {
						s += a[j][i] * a[j][k];
						j++;
					}
					// double division to avoid possible underflow
					f = (s / a[i][i]) * g;
					j = i;
					while (j <= m) {
						a[j][k] += f * a[j][i];
						j++;
					}
					k++;
				}
				j = i;
				while (j <= m) {
					a[j][i] *= g;
					j++;
				}
			} else {
				j = i;
				while (j <= m) {
					a[j][i] = 0.0;
					j++;
				}
			}
			a[i][i]++;
			i--;
		}
		// Diagonalizes the bidiagonal form with implicit-shift QR sweeps, one singular value k at
		// a time from the last, allowing at most 30 sweeps for each.
		k = n;
		while (k >= 1) {
			its = 1;
			// Here an iteration for the singular value is started.
			while (its <= 30) {
				flag = 1;
				// Test for splitting. Note that rv1[0] is always zero.
				l = k;
				while (l >= 1) {
					nm = l - 1;
					// x + anorm == anorm means x is below the precision of anorm and is treated as
					// zero, which splits the matrix at l.
					if ((Math.abs(rv1[l]) + anorm) == anorm) {
						flag = 0;
						break;
					}
					if ((Math.abs(w[nm]) + anorm) == anorm) {
						break;
					}
					l--;
				}
				if (flag != 0) {
					// Cancellation of rv1[l], if l > 1.
					c = 0.0;
					s = 1.0;
					i = l;
					while (i <= k) {
						f = s * rv1[i];
						rv1[i] *= c;
						if ((Math.abs(f) + anorm) == anorm) {
							break;
						}
						g = w[i];
						h = pythag(f, g);
						w[i] = h;
						h = 1.0 / h;
						c = g * h;
						s = -f * h;
						j = 1;
						while (j <= m) {
							y = a[j][nm];
							z = a[j][i];
							a[j][nm] = y * c + z * s;
							a[j][i] = z * c - y * s;
							j++;
						}
						i++;
					}
				} // end of if (flag)
				z = w[k];
				if (l == k) {
					// Convergence
					if (z < 0.0) {
						// Singular value is made non-negative
						w[k] = -z;
						j = 1;
						while (j <= n) {
							v[j][k] = -v[j][k];
							j++;
						}
					}
					break;
				}
				// After the warning the last sweep still runs, and the while loop ends with w[k]
				// not converged.
				if (its == 30)
					System.out.println("no convergence in 30 svdcmp iterations");
				x = w[l];
				nm = k - 1;
				y = w[nm];
				g = rv1[nm];
				h = rv1[k];
				// The shift comes from the trailing 2x2 block of the bidiagonal matrix formed by
				// w[k-1], w[k] and rv1[k-1], rv1[k].
				f = ((y - z) * (y + z) + (g - h) * (g + h)) / (2.0 * h * y);
				g = pythag(f,1.0);
				f = ((x - z) * (x + z) +
						h * ((y / (f + SIGN(g,f))) - h)) / x;
				// Next QR transformation.
				c = s = 1.0;
				i = l;
				while (i <= k - 1) {
					i2 = i + 1;
					g = rv1[i2];
					y = w[i2];
					h = s * g;
					g = c * g;
					z = pythag(f,h);
					rv1[i] = z;
					c = f / z;
					s = h / z;
					f = x * c + g * s;
					g = g * c - x * s;
					h = y * s;
					y *= c;
					j = 1;
					while (j <= n) {
						x = v[j][i];
						z = v[j][i2];
						v[j][i] = x * c + z * s;
						v[j][i2] = z * c - x * s;
						j++;
					}
					z = pythag(f,h);
					w[i] = z;
					// Rotation can be arbitrary if z = 0
					if (z != 0.0) {
						z = 1.0 / z;
						c = f * z;
						s = h * z;
					}
					f = c * g + s * y;
					x = c * y - s * g;
					j = 1;
					while (j <= m) {
						y = a[j][i];
						z = a[j][i2];
						a[j][i] = y * c + z * s;
						a[j][i2] = z* c - y * s;
						j++;
					}
					i++;
				}
				rv1[l] = 0.0;
				rv1[k] = f;
				w[k] = x;
				its++;
			}
			k--;
		}

		// re-order the singular values
		double tmp;
		// Columns 2 and 3 of both U and V are swapped together with w[2] and w[3], so U diag(w)
		// V^T still equals the input.
		i = 1;
		while (i <= n) {
			 tmp = a[i][2];
			 a[i][2] = a[i][3];
			 a[i][3] = tmp;

			 tmp = v[i][2];
			 v[i][2] = v[i][3];
			 v[i][3] = tmp;
			 i++;
		}
		tmp = w[2];
		w[2] = w[3];
		w[3] = tmp;


		i = 1;
		while (i <= m) {
			j = 1;
			while (j <= n) {
				A.e[(i - 1) * m + (j - 1)] = a[i][j];
				V.e[(i - 1) * m + (j - 1)] = v[i][j];
				j++;
			}
			i++;
		}
		S.x = w[1];
		S.y = w[2];
		S.z = w[3];

	}


	/**
	 * Builds the pseudo-inverse V diag(1/w) U^T; a singular value that is exactly zero keeps a
	 * zero reciprocal, so that direction is dropped.
	 */
	public static void matrix3_pinv(Matrix A, Matrix Ainv) {
		Matrix B = matrix_alloc(3,3);
		Matrix V = matrix_alloc(3,3);
		Vector3d w = Vector3d.vector3d_alloc();
		// copy of A since svd clobbers A
		matrix_copy(A,B);
		// get the SVD of A
		matrix3_svd(B,w,V);

		// compute the pinverse(A) = V * w * U^{T}
		Matrix Y = matrix_alloc(3,3);
		Matrix Z = matrix_alloc(3,3);
		Matrix VT = matrix_alloc(3,3);
		Matrix wInv = matrix_alloc(3,3);
		if (w.x != 0) wInv.e[0] = 1.0/w.x; 
		if (w.y != 0) wInv.e[4] = 1.0/w.y; 
		if (w.z != 0) wInv.e[8] = 1.0/w.z;
		matrix_transpose(V,VT);

		// now, compute final result
		matrix_multiply(B,wInv,Z);
		matrix_multiply(Z,VT,Y);
		// transpose the result
		matrix_transpose(Y,Ainv);
	}

	/**
	 * Inverts a 3x3 matrix as its adjugate divided by the determinant from the LU decomposition.
	 */
	public static void matrix3_inv(Matrix A, Matrix Ainv) {
		double [][]in = new double[3][3];
		double [][]b = new double[3][3];
		LUDecomposition lud;
		// check the determinant, return if zero
		lud = new LUDecomposition(A);
		double det = lud.det();
		// When the determinant is exactly zero, Ainv is not written and keeps its previous
		// contents.
		if (det == 0.0) return;
		det = 1.0/det;

		in[0][0]= A.e[0];
		in[0][1]= A.e[1];
		in[0][2]= A.e[2];

		in[1][0]= A.e[3];
		in[1][1]= A.e[4];
		in[1][2]= A.e[5];

		in[2][0]= A.e[6];
		in[2][1]= A.e[7];
		in[2][2]= A.e[8];

		b[0][0] = (in[1][1]*in[2][2] - in[2][1]*in[1][2])*det;
		b[0][1] = (in[0][2]*in[2][1] - in[0][1]*in[2][2])*det;
		b[0][2] = (in[0][1]*in[1][2] - in[0][2]*in[1][1])*det;

		b[1][0] = (in[1][2]*in[2][0] - in[1][0]*in[2][2])*det;
		b[1][1] = (in[0][0]*in[2][2] - in[0][2]*in[2][0])*det;
		b[1][2] = (in[1][0]*in[0][2] - in[0][0]*in[1][2])*det;

		b[2][0] = (in[1][0]*in[2][1] - in[2][0]*in[1][1])*det;
		b[2][1] = (in[2][0]*in[0][1] - in[0][0]*in[2][1])*det;
		b[2][2] = (in[0][0]*in[1][1] - in[1][0]*in[0][1])*det;

		Ainv.e[0] = b[0][0];
		Ainv.e[1] = b[0][1];
		Ainv.e[2] = b[0][2];

		Ainv.e[3] = b[1][0];
		Ainv.e[4] = b[1][1];
		Ainv.e[5] = b[1][2];

		Ainv.e[6] = b[2][0];
		Ainv.e[7] = b[2][1];
		Ainv.e[8] = b[2][2];

	}

	// use eigenvalue decomposition for the square root
	public static void matrix3_sqrt(Matrix S, Matrix R)  {
		// note that for real, symmetric matrices S = S^{T}
		// we compute the S squareroot  using the eig-decomposition
		// of S = V diag(lambda_1, ..., lambda_n) V^{-1}
		// with R = S^{1/2} = V diag(lambda_1^{1/2}, ..., lambda_n^{1/2}) V^{-1}

		EigenvalueDecomposition ED;
		Matrix mTmp;
		Matrix mTmp2;
		// get the eigenvalue decomposition of S
		ED = new EigenvalueDecomposition(S);
		Matrix mV = ED.getV();
		Matrix mDiag = ED.getD();
		// take the square root of the eigenvalues
		Matrix mDiagRoot = matrix_alloc(mDiag.r, mDiag.c);
		int k = 0;
		int n = mDiagRoot.r * mDiagRoot.c;
		while (k < n) {
			mDiagRoot.e[k] = StrictMath.sqrt(mDiag.e[k]);
			k++;
		}

		// Now multiply out the pieces
		mTmp = matrix_alloc(mV.r, mV.c);
		// inv(V)
		matrix3_inv(mV,mTmp);

		// multiply V * Sqrt(D)
		mTmp2 = matrix_alloc(mV.r, mV.c);
		matrix_multiply(mV,mDiagRoot,mTmp2);

		// inv(V * Sqrt(D))
		Matrix mVTmp2 = matrix_alloc(mV.r, mV.c);
		matrix3_inv(mTmp2,mVTmp2);

		// use LU decomposition to solve the linear system
		LUDecomposition lud = new LUDecomposition(mTmp);
		mTmp  = lud.solve(mVTmp2);

		matrix3_inv(mTmp,R);
	}


	/**
	 * Denman–Beavers iteration: Y tends to sqrt(A) and Z to its inverse, each updated as the mean
	 * of itself and the pseudo-inverse of the other, for a fixed 20 steps with no convergence
	 * test.
	 */
	public static void matrix3_sqrt_old(Matrix A, Matrix sqrtA) {
		// Compute the matrix square root of A by following a
		// simple iterative approach.

		Matrix Y = matrix_alloc(3,3);
		for (int i=0; i<3*3; i++)
			Y.e[i] = A.e[i];

		Matrix Yii = matrix_alloc(3,3);
		Matrix Yiip1 = matrix_alloc(3,3);
		Matrix Z = matrix_identity_alloc(3);
		Matrix Zii = matrix_alloc(3,3);
		Matrix Ziip1 = matrix_alloc(3,3);

		for (int i=0; i<20; i++) {

			// Both pseudo-inverses are taken from the old Y and Z before either is replaced, so
			// the two updates use the same step's values.
			matrix3_pinv(Z, Zii);

			matrix_add(Y, Zii, Yiip1);

			for (int ii=0; ii<3*3; ii++)
				Yiip1.e[ii] = 0.5*Yiip1.e[ii];

			matrix3_pinv(Y, Yii);

			matrix_add(Z, Yii, Ziip1);
			for (int ii=0; ii<3*3; ii++)
				Ziip1.e[ii] = 0.5*Ziip1.e[ii];

			matrix_copy(Yiip1, Y);
			matrix_copy(Ziip1, Z);
		}

		// return the matrix square root that can be used in the normal
		// fashion, e.g. A = sqrtA * sqrtA
		for (int i=0; i<3*3; i++)
			sqrtA.e[i] = Y.e[i];

	}


	// form a matrix from a subset of this one
	public Matrix getMatrix(int idx[], int j0, int j1) {
		Matrix X;
		double B[][];
		int m = idx.length;
		int n = j1 - j0 + 1;

		X = Matrix.matrix_alloc(m, n);
		B = new double[m][n];
		try {
			for (int i = 0; i < idx.length; i++)
				for (int j = j0; j <= j1; j++)
					B[i][j-j0] = e[idx[i]*c + j];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new ArrayIndexOutOfBoundsException("Submatrix indices");
		}
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				X.e[i*n+j] = B[i][j];

		return X;
	}

	/**
	 * Prints each row as a brace-enclosed, comma-separated list, with a trailing comma after every
	 * row but the last.
	 */
	public static void matrix_print(Matrix m) {
		int m1 = m.r;
		int n = m.c;
		int i = 0;
		int j = 0;
		// print loops
		while (i < m1) {
			System.out.print("{");
			j = 0;
			while (j < n) {
				if (j > 0)
					System.out.print(",");
				System.out.print(m.e[i * n + j]);
				j++;
			}
			if (i < m1 - 1)
				System.out.println("},");
			else
				System.out.println("}");
			i++;
		}
	}
}
